/*
 * Robolectric tests of the login screen's three paths: a retail number answered with an OTP, a
 * corporate id with a password, and an unknown number that goes on to the sign-up form. Each test
 * seeds the server records it needs through `addRecord`, drives `ActLogin` by id, and uses
 * `requestOtp` and `smsOtp` to get past the OTP dialog. Success is judged by the next activity
 * started, by the values in `AppPreferences` and by the server records. Failure cases check that
 * no activity starts and no session values are stored.
 */
package com.drataro.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.drataro.activity.R;
import com.drataro.activity.activities.ActLogin;
import com.drataro.hei.activities.ActDashboard;
import com.drataro.hei.activities.ActFillSignUpInfo;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.core.prefs.AppPreferences;

/** The login screen's jobs against the stand-in server: retail OTP, corporate, and a new user's sign-up. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ScreenTest {

    /**
     * The number typed on the retail tab and stored on seeded records, so the server matches the
     * two.
     */
    private static final String MOBILE = "9876543210";

    private void addRecord(String table, String json) {
        // Parsed leniently, so test JSON can use single quotes and unquoted keys.
        server.records.add(table, JsonParser.parseString(json).getAsJsonObject());
    }

    /** Types the mobile number on the retail tab and logs in; returns the screen once the OTP dialog shows. */
    private ActLogin requestOtp(String mobile) {
        ActLogin login = launch(ActLogin.class, null);
        ((TextView) login.findViewById(R.id.edtEmailOrPhone)).setText(mobile);
        login.findViewById(R.id.btnLogin).performClick();
        // The OTP dialog appears only once the server has answered and sent the SMS.
        await(() -> login.dialog.isShowing());
        return login;
    }

    /** The OTP of the last SMS the stand-in server sent to that number. */
    private String smsOtp(String mobile) {
        List<JsonObject> sms = server.records.where("sms", "MobileNo", mobile);
        // The newest SMS is used, so a repeated request reads the latest OTP; the code is the
        // first six digits once every non-digit is removed.
        return sms.get(sms.size() - 1).get("Message").getAsString().replaceAll("\\D", "").substring(0, 6);
    }

    @Test
    public void registeredUserLogsInWithTheOtpSentBySms() {
        addRecord("users", "{MobileNo: '" + MOBILE + "', EmailId: 'asha@example.com', FirstName: 'Asha', LastName: 'Rao'}");
        ActLogin login = requestOtp(MOBILE);

        // Entering the full six-digit code submits it with no button press.
        login.pinEntry.setText(smsOtp(MOBILE));

        awaitStarted(login, ActDashboard.class);
        AppPreferences prefs = AppPreferences.INSTANCE;
        assertEquals("asha@example.com", prefs.getString("NEW_EMAIL_ID", ""));
        assertEquals(MOBILE, prefs.getString("mobile", ""));
        // A retail login is recorded with the user type "normal".
        assertEquals("normal", prefs.getString("appUserType", ""));
        assertTrue(login.isFinishing());
    }

    @Test
    public void otpIsReadFromTheSmsTheUserLetsTheAppRead() {
        addRecord("users", "{MobileNo: '" + MOBILE + "', EmailId: 'asha@example.com'}");
        ActLogin login = requestOtp(MOBILE);
        // The test creates the consent intent itself and puts it in the broadcast, so it can check
        // below that the screen starts exactly this intent.
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT");
        // The broadcast is limited to `SmsRetriever.SEND_PERMISSION`, the permission the screen's
        // receiver must accept to get it.
        login.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent), SmsRetriever.SEND_PERMISSION);
        await(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        // The screen must ask for the user's consent with `startActivityForResult`; the recorded
        // request code and intent are kept to send the answer back.
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(34, asked.requestCode);
        assertEquals(consent, shadowOf(login).getNextStartedActivity());

        List<JsonObject> sms = server.records.where("sms", "MobileNo", MOBILE);
        // The full SMS text comes back as if the user allowed reading it, and the screen takes the
        // OTP from it without anything being typed.
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms.get(0).get("Message").getAsString()));

        awaitStarted(login, ActDashboard.class);
        assertEquals("asha@example.com", AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""));
    }

    @Test
    public void wrongOtpKeepsTheUserOnTheOtpDialog() {
        addRecord("users", "{MobileNo: '" + MOBILE + "', EmailId: 'asha@example.com'}");
        ActLogin login = requestOtp(MOBILE);
        // The wrong code is chosen so it can never equal the real OTP: "111111" when the real one
        // is "000000", otherwise "000000".
        String wrong = smsOtp(MOBILE).equals("000000") ? "111111" : "000000";

        login.pinEntry.setText(wrong);
        // The toast appears only after the server rejects the code, so the test waits for its
        // text.
        await(() -> "Invalid OTP".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertTrue(login.dialog.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // No login identity is stored after a rejected OTP.
        assertEquals("", AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""));
    }

    @Test
    public void numberOfTheOtherAppGetsItsDialogInsteadOfAnOtp() {
        // The number is stored only in `hereAppUsers`, not in `users`.
        addRecord("hereAppUsers", "{MobileNo: '" + MOBILE + "'}");
        ActLogin login = launch(ActLogin.class, null);
        ((TextView) login.findViewById(R.id.edtEmailOrPhone)).setText(MOBILE);
        login.findViewById(R.id.btnLogin).performClick();
        // Waits for the dialog that has an OK button rather than for any dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && dialog.findViewById(R.id.btn_ok) != null);
        // No SMS record shows that no OTP was requested for this number.
        assertTrue(server.records.where("sms").isEmpty());
    }

    @Test
    public void corporateUserLogsInWithIdAndPassword() {
        addRecord("corporateUsers", "{LoginId: 'EMP042', Password: 'Secret@1', Is_Gionee: 'N'}");
        ActLogin login = launch(ActLogin.class, null);
        // Switches to the corporate tab, which uses the id and password fields.
        login.findViewById(R.id.llCorporate).performClick();
        ((TextView) login.findViewById(R.id.edtCorporateId)).setText("EMP042");
        ((TextView) login.findViewById(R.id.edtPass)).setText("Wrong@1");
        login.findViewById(R.id.btnLogin).performClick();
        // The wait ends on the error toast or on an `oAuthCode` appearing on the record, so a
        // wrongly accepted password fails the next assertion instead of timing out.
        await(() -> "Invalid login id or password".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))
                || server.records.find("corporateUsers", "LoginId", "EMP042").has("oAuthCode"));
        // A wrong password starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());

        ((TextView) login.findViewById(R.id.edtPass)).setText("Secret@1");
        login.findViewById(R.id.btnLogin).performClick();

        awaitStarted(login, ActDashboard.class);
        AppPreferences prefs = AppPreferences.INSTANCE;
        assertEquals("corporate", prefs.getString("appUserType", ""));
        assertEquals("EMP042", prefs.getString("new_loginId", ""));
        // The stored auth key must equal the code the server wrote on the corporate record.
        assertEquals(server.records.find("corporateUsers", "LoginId", "EMP042").get("oAuthCode").getAsString(),
                prefs.getString("O_AUTHKEY", ""));
    }

    @Test
    public void newNumberSignsUpWithItsProfileAfterTheOtp() {
        // No record holds this number, so a correct OTP leads to the sign-up form instead of the
        // dashboard.
        ActLogin login = requestOtp(MOBILE);
        login.pinEntry.setText(smsOtp(MOBILE));
        Intent signUp = awaitStarted(login, ActFillSignUpInfo.class);

        ActFillSignUpInfo form = launch(ActFillSignUpInfo.class, signUp);
        ((TextView) form.findViewById(R.id.edtFName)).setText("Ravi");
        ((TextView) form.findViewById(R.id.edtLName)).setText("Kumar");
        ((TextView) form.findViewById(R.id.edtEmail)).setText("ravi@example");
        ((TextView) form.findViewById(R.id.edtAge)).setText("34");
        ((TextView) form.findViewById(R.id.edtCity)).setText("Pune");
        // Choosing the female option is saved on the user record as "F".
        form.findViewById(R.id.llFemale).performClick();
        form.findViewById(R.id.btnSave).performClick();
        // An address without a domain must be refused before anything is sent; this is checked
        // straight after the click.
        assertTrue("an e-mail id without a domain is refused", server.records.where("users").isEmpty());

        ((TextView) form.findViewById(R.id.edtEmail)).setText("ravi@example.com");
        form.findViewById(R.id.btnSave).performClick();

        awaitStarted(form, ActDashboard.class);
        // The new user record is found by the mobile number the OTP was sent to.
        JsonObject user = server.records.find("users", "MobileNo", MOBILE);
        assertEquals("ravi@example.com", user.get("EmailId").getAsString());
        assertEquals("F", user.get("Gender").getAsString());
        assertEquals("34", user.get("Age").getAsString());
        assertEquals("ravi@example.com", AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""));
        assertEquals("Ravi", AppPreferences.INSTANCE.getString("FIRST_NAME", ""));
    }
}
