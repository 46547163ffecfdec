package com.drataro.hei.wearable;

import static com.drataro.hei.wearable.WearScreens.*;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.prefs.AppPreferences;
import app.onboarding.SyncPrefs;
import stubs.server.Records;
import stubs.server.StandInServer;

/** Fitbit: the OAuth redirect opens the Fitbit screen, which links the account and syncs its history. */
@RunWith(RobolectricTestRunner.class)
public class FitBitTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void theRedirectLinksTheAccountAndSyncsItsHistory() throws Exception {
        server = StandInServer.start(Records.of("{"
                + "\"fitbitUsers\": [{\"user_id\": \"FB7\", \"access_token\": \"tok-7\"}],"
                + "\"fitbitDays\": ["
                + " {\"user_id\": \"FB7\", \"date\": \"" + day(-2, "yyyy-MM-dd") + "\", \"steps\": \"8400\", \"calories\": \"2010.6\"},"
                + " {\"user_id\": \"FB7\", \"date\": \"" + day(-1, "yyyy-MM-dd") + "\", \"steps\": \"3100\", \"calories\": \"1700\"}]}"));
        selectMember(app, server.records, "5", "70");
        // Setting the last sync date two days back makes the sync start from day -2.
        SyncPrefs.Companion.setLastSyncDateWearable(day(-2, "yyyy-MM-dd"));
        // An empty UserId means the "FB7" checked after launch can only have come from the
        // redirect.
        AppPreferences.INSTANCE.put("UserId", "");
        // The token and user_id sit after the '#' and match the fitbitUsers row seeded on the
        // server.
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse("acmeapp://authfitbit#access_token=tok-7&user_id=FB7&token_type=Bearer"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolution with flags 0 uses the manifest's intent filters, which proves that this
        // scheme and host route to FitBitActivity.
        ResolveInfo target = app.getPackageManager().resolveActivity(redirect, 0);
        assertEquals(FitBitActivity.class.getName(), target.activityInfo.name);

        Robolectric.buildActivity(FitBitActivity.class, redirect).setup();

        assertEquals("FB7", AppPreferences.INSTANCE.getString("UserId", ""));
        waitFor("the link", () -> server.records.find("wearableLinks", "WearableDeviceName", "FBIT", "LinkedStatus", "true") != null);
        // Fitbit answers the two days and today; today, still counting, stays back
        waitFor("the upload", () -> server.records.where("wearableDays").size() == 2);
        // The upload rewrites Fitbit's yyyy-MM-dd dates as dd-MM-yyyy, which is why the lookup
        // uses that format.
        assertEquals("8400", server.records.find("wearableDays", "date", day(-2, "dd-MM-yyyy")).get("Steps_value").getAsString());
        // Fitbit's 2010.6 calories arrive as the whole number 2011.
        assertEquals("2011", server.records.find("wearableDays", "date", day(-2, "dd-MM-yyyy")).get("calorie_value").getAsString());
        assertEquals("3100", server.records.find("wearableDays", "date", day(-1, "dd-MM-yyyy")).get("Steps_value").getAsString());
    }
}
