/*
 * Robolectric tests of the notification inbox and of a push tap that reaches it through the splash
 * screen. `logIn` runs before each test: it sets up a retail session for `USER` and marks the
 * terms as accepted. `addNotification` seeds server records for that user with a screen tag and
 * JSON params, and `pressOkOn` confirms the claim dialogs in the order they appear. Results are
 * checked by the activities started, their extras and the consent record the server keeps.
 */
package com.drataro.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.drataro.activity.R;
import com.drataro.activity.Sessions;
import com.drataro.activity.activities.ActBankDetailsForNotification;
import com.drataro.activity.activities.ActMotorDocumentNoti;
import com.drataro.activity.activities.ActNotifications;
import com.drataro.activity.activities.ActSplash;
import com.drataro.hei.activities.ActDashboard;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.prefs.AppPreferences;

/** The notification inbox and a push notification's way through the launcher to it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends ScreenTest {

    private static final String USER = "asha@example.com";
    /**
     * Params of a motor claim; its amount appears in the first dialog as "Rs.12500", and its claim
     * number is passed on to the upload screen.
     */
    private static final String MOTOR = "{PolicyNumber: 'P-100', ClaimNumber: 'C-77', UserID: 'asha', ClaimAmount: '12500'}";

    @Before
    public void logIn() {
        AppPreferences.INSTANCE.put("NEW_EMAIL_ID", USER);
        Sessions.retail(server.records, USER, "");
        // Matches what accepting the terms stores, so the session does not start as a first
        // launch.
        AppPreferences.INSTANCE.put("firstTime", "1");
    }

    private void addNotification(String screenTag, String params) {
        JsonObject notification = JsonParser.parseString("{UserID: '" + USER + "', Action: 'app_redirection', ReadStatus: '0',"
                + " Message: 'About your claim', Date: '01/02/2026', Time: '10:30:00'}").getAsJsonObject();
        // Tag and params are added as properties so the params JSON, with its own quotes, needs no
        // escaping inside the literal above.
        notification.addProperty("ScreenTag", screenTag);
        notification.addProperty("Params", params);
        server.records.add("notifications", notification);
    }

    /** Waits for a dialog whose message contains the text, and presses its OK button. */
    private static void pressOkOn(String message) {
        // Each null check comes before the cast, because the latest dialog may be another kind
        // with no `tv_content`.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString().contains(message));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains(message));
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void inboxListsTaggedNotificationsAndTakesAMotorClaimAnswer() {
        addNotification("Motor_Claims", MOTOR);
        // An untagged notification is counted but is expected not to be listed.
        addNotification("", "{}");
        ActNotifications inbox = launch(ActNotifications.class, null);
        RecyclerView list = inbox.findViewById(R.id.rvNotification);
        await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // The stored count includes both notifications, although the list shows one.
        assertEquals("2", AppPreferences.INSTANCE.getString("notiCount", ""));

        list.getChildAt(0).findViewById(R.id.tvLink).performClick();
        // Accepting the amount dialog brings up a thank-you dialog, which must also be confirmed
        // before the upload screen opens.
        pressOkOn("Rs.12500");
        pressOkOn("Thank you for accepting");

        Intent upload = awaitStarted(inbox, ActMotorDocumentNoti.class);
        assertEquals("C-77", upload.getStringExtra("myClaim"));
        // Acceptance is recorded on the server as a consent for the claim with `SubmitFlag`
        // "true".
        assertEquals("true", server.records.find("motorClaimConsents", "ClaimNo", "C-77").get("SubmitFlag").getAsString());
    }

    @Test
    public void pushTapGoesThroughTheLauncherToTheNotification() {
        // In a push, `myClaim` carries the screen tag and `jsonResponse` the claim params.
        Intent push = new Intent().putExtra("myClaim", "Travel_Claims").putExtra("msg", "Travel claim")
                .putExtra("jsonResponse", "{PolicyNumber: 'T-9', ClaimNumber: 'C-5', ClaimAmount: '800', TripId: '3', NotificationNo: '3'}");
        ActSplash splash = launch(ActSplash.class, push);
        ((PinEntryEditText) splash.passcodeDialog.findViewById(R.id.txtPinEntry)).setText("1234");
        // Once the passcode is entered, the splash hands the push on to the inbox with `isApply`
        // set.
        Intent opened = awaitStarted(splash, ActNotifications.class);
        assertTrue(opened.getBooleanExtra("isApply", false));

        ActNotifications inbox = launch(ActNotifications.class, opened);
        // The amount dialog opens straight from the intent, without a tap on a list row.
        pressOkOn("Rs.800");
        assertEquals("True", awaitStarted(inbox, ActBankDetailsForNotification.class).getStringExtra("UserAccetptanceFlag"));

        // Back from the inbox opened by a push leads to the dashboard.
        inbox.onBackPressed();
        awaitStarted(inbox, ActDashboard.class);
    }
}
