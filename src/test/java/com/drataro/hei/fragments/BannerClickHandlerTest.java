/*
 * Tests BannerClickHandler against two banners that Gson parses into OfferBanner.ExtraData and
 * hands to a FragmentHome whose baseActivity is a Robolectric-built ActOnlineDoctor. The setup
 * empties AppPreferences before each test so that every test begins with no user. A test signs a
 * user in by storing an email under NEW_EMAIL_ID. Clicks are positions in the banner list, and the
 * activities they start are read back from the host's shadow queue.
 */
package com.drataro.hei.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drataro.activity.R;
import com.drataro.activity.activities.ActLogin;
import com.drataro.activity.model.response.OfferBanner;
import com.drataro.hei.activities.ActOnlineDoctor;
import com.drataro.hei.activities.ActTrackMyClaims;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import android.content.SharedPreferences;

import app.core.activity.BaseActivity;
import app.core.prefs.AppPreferences;

/** The home's offer banners: each category opens its screen, some only for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class BannerClickHandlerTest {

    private BaseActivity host;
    private BannerClickHandler banners;

    @Before
    public void showBanners() throws Exception {
        // The field is static, so get(null) reads it. Clearing and committing synchronously keeps
        // a login stored by one test from reaching the next.
        Field store = AppPreferences.class.getDeclaredField("prefs");
        store.setAccessible(true);
        ((SharedPreferences) store.get(null)).edit().clear().commit();
        host = Robolectric.buildActivity(ActOnlineDoctor.class).setup().get();
        FragmentHome home = new FragmentHome();
        // The fragment is never attached to the activity; the handler reaches the host only
        // through this field.
        home.baseActivity = host;
        // Position 0 carries the Teleclinic category and position 1 carries claim; the tests click
        // by these positions.
        OfferBanner.ExtraData[] list = new Gson().fromJson("[{\"BannerType\": \"Health\", \"Name\": \"Doctor on call\","
                + " \"Action_Category\": \"Teleclinic\"}, {\"BannerType\": \"Motor\", \"Name\": \"Claims\", \"Action_Category\": \"claim\"}]",
                OfferBanner.ExtraData[].class);
        banners = new BannerClickHandler(new ArrayList<>(Arrays.asList(list)), home);
    }

    /**
     * Skips started intents with no explicit component, so only intents that name an activity
     * class are compared. Returns null once the queue is empty.
     */
    private Intent next() {
        Intent next;
        do {
            next = shadowOf(host).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    @Test
    public void theTeleclinicBannerOpensTheOnlineDoctorForALoggedInUser() {
        // The email under NEW_EMAIL_ID is what these tests use to mark the user as logged in.
        AppPreferences.INSTANCE.put("NEW_EMAIL_ID", "user@example.com");
        banners.onItemClicked(0);
        assertEquals(ActOnlineDoctor.class.getName(), next().getComponent().getClassName());
        banners.onItemClicked(1);
        assertEquals(ActTrackMyClaims.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aGuestIsAskedToLogInFirst() {
        banners.onItemClicked(0);
        // A guest starts no activity on the click. The login dialog appears instead, and only its
        // OK button leads to ActLogin.
        assertEquals(null, next());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(ActLogin.class.getName(), next().getComponent().getClassName());
    }
}
