package com.drataro.activity.start;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.drataro.activity.R;
import com.drataro.activity.activities.ActCrashConfirmation;
import com.drataro.activity.activities.ActFirstTime;
import com.drataro.activity.activities.ActLogin;
import com.drataro.activity.activities.ActSendFeedback;
import com.drataro.activity.activities.ActSplash;
import com.drataro.activity.activities.ActUpateApp;
import com.drataro.hei.activities.ActDashboard;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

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
        enterPasscode(splash, "1234");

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

    private static void enterPasscode(ActSplash splash, String passcode) {
        PinEntryEditText pin = splash.passcodeDialog.findViewById(R.id.txtPinEntry);
        pin.setText("");
        pin.setText(passcode);
    }

    @Test
    public void storedPasscodeMustMatchBeforeTheVersionCheck() {
        AppPreferences.INSTANCE.put("user_passcode", "4321");
        AppPreferences.INSTANCE.put("firstTime", "1");
        ActSplash splash = launch(ActSplash.class, null);
        assertEquals("Verify", ((TextView) splash.passcodeDialog.findViewById(R.id.btnSubmit)).getText().toString());

        enterPasscode(splash, "1234");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.passcodeDialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        enterPasscode(splash, "4321");
        awaitStarted(splash, ActLogin.class);
    }

    @Test
    public void offlineTheSplashStillGoesOnAfterThePasscode() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ActSplash splash = launch(ActSplash.class, null);
        enterPasscode(splash, "1234");
        awaitStarted(splash, ActFirstTime.class);
    }

    @Test
    public void forcedUpdateLeavesOnlyTheUpdateScreen() {
        JsonObject release = server.records.find("releases", "AppName", "IPONATIVE");
        release.addProperty("VersionNo", "7.40");
        release.addProperty("ForceUpdate", "true");
        ActSplash splash = launch(ActSplash.class, null);
        enterPasscode(splash, "1234");

        Intent update = awaitStarted(splash, ActUpateApp.class);
        assertEquals("false", update.getStringExtra("later"));
        assertTrue(splash.isFinishing());
        assertEquals(View.GONE, launch(ActUpateApp.class, update).findViewById(R.id.llLater).getVisibility());
    }

    @Test
    public void optionalUpdateCanBeLeftForLater() {
        server.records.find("releases", "AppName", "IPONATIVE").addProperty("VersionNo", "7.40");
        AppPreferences.INSTANCE.put("firstTime", "1");
        ActSplash splash = launch(ActSplash.class, null);
        enterPasscode(splash, "1234");

        ActUpateApp update = launch(ActUpateApp.class, awaitStarted(splash, ActUpateApp.class));
        assertFalse(splash.isFinishing());
        update.findViewById(R.id.btnUpdateAppLater).performClick();
        awaitStarted(update, ActDashboard.class);
    }

    @Test
    public void crashIsLoggedAndTheUserMayReportIt() {
        ActCrashConfirmation crash = launch(ActCrashConfirmation.class,
                new Intent().putExtra("ERROR", "java.lang.IllegalStateException: at ActMyPolicies"));
        await(() -> !server.records.where("appLogs").isEmpty());
        assertEquals("java.lang.IllegalStateException: at ActMyPolicies",
                server.records.where("appLogs").get(0).get("ErrorDetail").getAsString());

        crash.findViewById(R.id.txtYes).performClick();
        Intent feedback = awaitStarted(crash, ActSendFeedback.class);
        assertEquals("APP_CRASH", feedback.getStringExtra("custom"));
    }
}
