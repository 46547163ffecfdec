package com.drataro.activity.activities;

import static com.drataro.activity.activities.Screens.clickDialogOk;
import static com.drataro.activity.activities.Screens.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.drataro.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.prefs.AppPreferences;
import stubs.server.StandInServer;

/** A session the server no longer knows: the app asks the user to log in again. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    private StandInServer server;

    @After
    public void stop() {
        server.close();
        Screens.closeDatabase();
    }

    @Test
    public void aStaleKeyLeadsToTheLoginPrompt() throws Exception {
        server = PolicyRecords.start(30);
        // the key of an earlier login: the server gave the user another one since
        AppPreferences.INSTANCE.put("O_AUTHKEY", "key-of-an-earlier-login");
        ActMyPolicies screen = Robolectric.buildActivity(ActMyPolicies.class).setup().get();
        screen.fetchMyPolicies(false);

        assertEquals(screen.getString(R.string.dlg_cnt_auth_login), dialogMessage());
        clickDialogOk();
        assertEquals(ActLogin.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""));
    }
}
