/*
 * Robolectric tests that drive the account screens by typing into fields found by id and clicking
 * buttons. The server records, seeded by `addUser` and read through `server.records`, provide the
 * SMS the OTP is taken from and hold the results that are asserted. Each screen is launched from
 * the intent the previous screen started. `setPassword` finishes any flow that ends on the
 * create-password screen by filling both fields and expecting the dashboard. Outcomes are read
 * back from the user records and `AppPreferences`.
 */
package com.drataro.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.drataro.activity.R;
import com.drataro.activity.Sessions;
import com.drataro.activity.activities.ActCreatePinForQuikLogin;
import com.drataro.activity.activities.ActReqPin;
import com.drataro.activity.activities.ActResetPassword;
import com.drataro.hei.activities.ActDashboard;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.core.activity.CreatePasswordActivity;
import app.core.activity.ForgotPasswordActivity;
import app.core.activity.LoginChooseActivity;
import app.core.activity.SignUpActivity;
import app.core.prefs.AppPreferences;

/** The account screens' jobs: forgot password, sign-up, quick-login PIN and password change. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ScreenTest {

    /**
     * The same number and address are typed in the screens and stored on the seeded user, so
     * server lookups by either field find that record.
     */
    private static final String MOBILE = "9123456780";
    private static final String EMAIL = "meera@example.com";

    private void addUser() {
        // Gson's `parseString` accepts the unquoted keys and single-quoted values of this lenient
        // JSON.
        server.records.add("users", JsonParser.parseString(
                "{MobileNo: '" + MOBILE + "', EmailId: '" + EMAIL + "', FirstName: 'Meera', Password: 'Old@123'}").getAsJsonObject());
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Enters the OTP of the last SMS to MOBILE in the OTP dialog of an e-mail + mobile screen. */
    private void enterSmsOtp(ForgotPasswordActivity screen) {
        // The OTP dialog shows only after the send request has finished, so the SMS record exists
        // once it is visible.
        await(() -> screen.otpDialog.isShowing());
        List<JsonObject> sms = server.records.where("sms", "MobileNo", MOBILE);
        // The OTP is the first six digits of the newest SMS to the number, found by stripping
        // every non-digit; this relies on no other digits coming before the code in the message.
        screen.pinEntry.setText(sms.get(sms.size() - 1).get("Message").getAsString().replaceAll("\\D", "").substring(0, 6));
    }

    private Intent setPassword(Intent intent, String password) {
        CreatePasswordActivity create = launch(CreatePasswordActivity.class, intent);
        type(create, R.id.edtNewPass, password);
        type(create, R.id.edtConfirmPass, password);
        create.findViewById(R.id.btnDone).performClick();
        // The create-password screen must go straight on to the dashboard; the dashboard intent is
        // returned.
        return awaitStarted(create, ActDashboard.class);
    }

    @Test
    public void forgottenPasswordIsResetWithAnOtpToTheRegisteredMobile() {
        addUser();
        ForgotPasswordActivity forgot = launch(ForgotPasswordActivity.class, null);
        type(forgot, R.id.edtEmail, EMAIL);
        forgot.findViewById(R.id.btnSend).performClick();
        enterSmsOtp(forgot);

        // The create-password screen is launched with the intent the forgot-password screen
        // started, so it gets whatever extras that screen passed.
        setPassword(awaitStarted(forgot, CreatePasswordActivity.class), "New@1234");

        assertEquals("New@1234", server.records.find("users", "EmailId", EMAIL).get("Password").getAsString());
        // A successful reset also stores the e-mail id as the current login identity.
        assertEquals(EMAIL, AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""));
    }

    @Test
    public void newCustomerSignsUpFromTheLoginChoices() {
        LoginChooseActivity choose = launch(LoginChooseActivity.class, null);
        choose.findViewById(R.id.rlSignUp).performClick();
        // Robolectric only records started activities, so each next screen is built from the
        // recorded intent.
        SignUpActivity signUp = launch(SignUpActivity.class, awaitStarted(choose, SignUpActivity.class));
        type(signUp, R.id.edtFirstName, "Meera");
        type(signUp, R.id.edtLastName, "Iyer");
        type(signUp, R.id.edtEmail, EMAIL);
        type(signUp, R.id.edtPhone, MOBILE);
        signUp.findViewById(R.id.btnSignUp).performClick();
        await(() -> signUp.otpDialog.isShowing());
        List<JsonObject> sms = server.records.where("sms", "MobileNo", MOBILE);
        // Unlike `enterSmsOtp`, this takes the first SMS sent to the number rather than the latest
        // one.
        signUp.pinEntry.setText(sms.get(0).get("Message").getAsString().replaceAll("\\D", "").substring(0, 6));

        setPassword(awaitStarted(signUp, CreatePasswordActivity.class), "Start@99");

        JsonObject user = server.records.find("users", "EmailId", EMAIL);
        assertEquals("Iyer", user.get("LastName").getAsString());
        assertEquals("Start@99", user.get("Password").getAsString());
    }

    @Test
    public void quickLoginPinIsCreatedAfterTheOtp() {
        addUser();
        LoginChooseActivity choose = launch(LoginChooseActivity.class, null);
        choose.findViewById(R.id.rlQuickLogin).performClick();
        ActReqPin request = launch(ActReqPin.class, awaitStarted(choose, ActReqPin.class));
        // The title shows that the request screen opened in create-PIN mode from the quick-login
        // choice.
        assertEquals("Create New PIN", ((TextView) request.findViewById(R.id.tvTitle)).getText().toString());
        type(request, R.id.edtEmail, EMAIL);
        type(request, R.id.edtPhone, MOBILE);
        request.findViewById(R.id.btnSend).performClick();
        // `enterSmsOtp` takes a `ForgotPasswordActivity`, so `ActReqPin` must extend it and expose
        // the same `otpDialog` and `pinEntry`.
        enterSmsOtp(request);

        ActCreatePinForQuikLogin create = launch(ActCreatePinForQuikLogin.class, awaitStarted(request, ActCreatePinForQuikLogin.class));
        ((PinEntryEditText) create.findViewById(R.id.txtPinEntry)).setText("2580");

        // Entering all four PIN digits is enough to move on; no button is clicked.
        awaitStarted(create, ActDashboard.class);
        assertEquals("2580", server.records.find("users", "EmailId", EMAIL).get("QuickPin").getAsString());
        assertEquals("1", AppPreferences.INSTANCE.getString("isQuickLogin", ""));
        // The login record is written in the background, so the test waits for it before reading.
        await(() -> !server.records.where("logins").isEmpty());
        assertEquals(EMAIL, server.records.where("logins").get(0).get("EmailId").getAsString());
    }

    @Test
    public void passwordIsChangedOnlyWithTheCurrentOne() {
        addUser();
        AppPreferences.INSTANCE.put("NEW_EMAIL_ID", EMAIL);
        // A logged-in retail session is set up with the same e-mail id as the seeded user, whose
        // record holds "Old@123".
        Sessions.retail(server.records, EMAIL, MOBILE);
        AppPreferences.INSTANCE.put("Password", "Old@123");
        ActResetPassword reset = launch(ActResetPassword.class, null);
        type(reset, R.id.edtCurrentPass, "Old@124");
        type(reset, R.id.edtNewPass, "Next@456");
        type(reset, R.id.edtConfirmPass, "Next@456");
        reset.findViewById(R.id.btnSave).performClick();
        // A current password that differs by one character is refused with a field error, which is
        // read right after the click without waiting.
        assertEquals("Please enter valid old password", String.valueOf(((TextView) reset.findViewById(R.id.edtCurrentPass)).getError()));

        type(reset, R.id.edtCurrentPass, "Old@123");
        reset.findViewById(R.id.btnSave).performClick();
        // The stored preference changes only after the server call, so the test waits for it.
        await(() -> "Next@456".equals(AppPreferences.INSTANCE.getString("Password", "")));

        assertEquals("Next@456", server.records.find("users", "EmailId", EMAIL).get("Password").getAsString());
        assertEquals("Your password has been changed",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        // After a change, the user stays on the screen with the confirmation dialog; no other
        // activity is started.
        assertNull(shadowOf(reset).getNextStartedActivity());
    }
}
