package com.drataro.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.drataro.activity.R;
import com.drataro.activity.activities.ActFirstTime;
import com.drataro.activity.activities.ActLogin;
import com.drataro.activity.activities.ActSplash;
import com.drataro.hei.activities.ActDashboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.prefs.AppPreferences;

/**
 * The start test: the launcher asks for an app passcode, checks the release version with
 * the stand-in server, and a first launch goes on to the terms, then login, then - skipped - the
 * dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ScreenTest {

    @Test
    public void firstLaunchGoesFromPasscodeThroughTermsAndLoginToDashboard() {
        ActSplash splash = launch(ActSplash.class, null);
        PinEntryEditText pin = splash.passcodeDialog.findViewById(R.id.txtPinEntry);
        pin.setText("1234");

        Intent terms = awaitStarted(splash, ActFirstTime.class);
        assertEquals("1234", AppPreferences.INSTANCE.getString("user_passcode", "0"));
        ActFirstTime firstTime = launch(ActFirstTime.class, terms);
        firstTime.findViewById(R.id.btnAccept).performClick();
        assertEquals("1", AppPreferences.INSTANCE.getString("firstTime", ""));

        ActLogin login = launch(ActLogin.class, awaitStarted(firstTime, ActLogin.class));
        login.findViewById(R.id.tvSkip).performClick();
        launch(ActDashboard.class, awaitStarted(login, ActDashboard.class));
        assertTrue(login.isFinishing());
    }
}
