package com.drataro.activity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.drataro.activity.R;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.activity.start.ScreenTest;
import com.drataro.hei.activities.ActWellness;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import app.core.prefs.AppPreferences;
import app.repository.MyPoliciesRepository;

/**
 * The other version's account screens (login choices, sign-up with an OTP, forgot password, the
 * password they lead to, quick login with the PIN) and its Aadhaar link, policy PDF and wellness
 * prompt screens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest extends ScreenTest {

    private static final String MOBILE = "9123456780";
    private static final String EMAIL = "meera@example.com";
    /**
     * Home is compared by class name only, because these tests never open it.
     */
    private static final String HOME = "com.drataro.activity.activities.ActHome";

    @After
    public void closeDatabase() {
        Screens.closeDatabase();
    }

    private void addUser() {
        // The user's QuickPin and oAuthkey match what logIn() stores on the device, so PIN login
        // and key checks agree with the server's record.
        server.records.add("users", JsonParser.parseString("{MobileNo: '" + MOBILE + "', EmailId: '" + EMAIL
                + "', FirstName: 'Meera', LastName: 'Iyer', Password: 'Old@123', QuickPin: '2580', oAuthkey: 'key-7'}").getAsJsonObject());
    }

    /** The user as a login leaves him on the device: his e-mail id, name, PIN and the server's key. */
    private void logIn() {
        addUser();
        // These preference keys are the ones the login screens later read, such as the first and
        // last name in the PIN screen's welcome text.
        AppPreferences.INSTANCE.put("NEW_EMAIL_ID", EMAIL);
        AppPreferences.INSTANCE.put("FIRST_NAME", "Meera");
        AppPreferences.INSTANCE.put("LAST_NAME", "Iyer");
        AppPreferences.INSTANCE.put("quickPin", "2580");
        AppPreferences.INSTANCE.put("O_AUTHKEY", "key-7");
    }

    private static void type(Activity screen, int viewId, String text) {
        ((TextView) screen.findViewById(viewId)).setText(text);
    }

    /** The OTP of the last SMS the server sent to MOBILE. */
    private String smsOtp() {
        List<JsonObject> sms = server.records.where("sms", "MobileNo", MOBILE);
        // Takes the newest SMS to MOBILE, strips every non-digit and keeps the first six digits,
        // so "Your OTP is 482913" yields "482913". This throws if no SMS was sent, and any digit
        // placed before the code would shift the result.
        return sms.get(sms.size() - 1).get("Message").getAsString().replaceAll("\\D", "").substring(0, 6);
    }

    /** Sets the password on the create-password screen the intent opens; returns what it opens next. */
    private Intent setPassword(Intent intent, String password) {
        // The intent must be one the OTP screens started, or one built to match it, because it
        // carries the e-mail, mobile and title.
        ActCreatePassForSignUp create = launch(ActCreatePassForSignUp.class, intent);
        type(create, R.id.edtNewPass, password);
        type(create, R.id.edtConfirmPass, password);
        create.findViewById(R.id.btnDone).performClick();
        // Submitting a valid password starts the next screen once the server replies, so the
        // helper waits for that screen.
        return started(create);
    }

    /** The next screen the given one starts (the old home, which this test does not open, included). */
    private static Intent started(Activity from) {
        // A lambda cannot assign a local variable, so the one-element array holds the intent
        // found. getNextStartedActivity removes the intent from the queue, which leaves the saved
        // value as its only copy.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The OTP entry of the OTP dialog, once the dialog shows. */
    private static PinEntryEditText otpEntry() {
        // The OTP dialog appears only after the server answers, so the wait checks that the latest
        // dialog is showing and already contains the PIN entry.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtPinEntry) != null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.txtPinEntry);
    }

    private static String snackbar(Activity screen) {
        // The snackbar is read from the content view of the activity.
        return Screens.snackbar(screen.findViewById(android.R.id.content));
    }

    @Test
    public void newCustomerSignsUpWithTheSmsOtpAndSetsAPassword() {
        ActLoginChoose choose = launch(ActLoginChoose.class, null);
        choose.findViewById(R.id.rlSignUp).performClick();
        ActSignUp signUp = launch(ActSignUp.class, awaitStarted(choose, ActSignUp.class));
        type(signUp, R.id.edtFirstName, "Meera");
        type(signUp, R.id.edtLastName, "Iyer");
        type(signUp, R.id.edtEmail, EMAIL);
        type(signUp, R.id.edtPhone, MOBILE);
        signUp.findViewById(R.id.btnSignUp).performClick();
        // The OTP dialog shows only after the sign-up request has been answered.
        await(() -> signUp.otpDialog.isShowing());
        // Moves the main looper clock on by 55 seconds. A countdown reading 1:00 to 1:09 at that
        // point means it started between 1:55 and 2:04.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(55));
        String left = ActSignUp.getTimerText(signUp).getText().toString();
        assertTrue(left, left.matches("1:0\\d"));
        // Filling all six digits submits the OTP without a button press.
        signUp.pinEntry.setText(smsOtp());

        Intent create = awaitStarted(signUp, ActCreatePassForSignUp.class);
        assertEquals("Create Password", create.getStringExtra("eduTitle"));
        Intent home = setPassword(create, "Start@99");

        // One sign-up leads to home and leaves the server's user record, the stored e-mail and the
        // server-issued key all in agreement.
        assertEquals(HOME, home.getComponent().getClassName());
        JsonObject user = server.records.find("users", "EmailId", EMAIL);
        assertEquals("Iyer", user.get("LastName").getAsString());
        assertEquals("Start@99", user.get("Password").getAsString());
        assertEquals(EMAIL, AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""));
        assertEquals(user.get("oAuthkey").getAsString(), AppPreferences.INSTANCE.getString("O_AUTHKEY", ""));
    }

    @Test
    public void facebookIconOpensTheFacebookLogin() {
        ActLoginChoose choose = launch(ActLoginChoose.class, null);
        choose.findViewById(R.id.ivFb).performClick();
        // Only checks that the Facebook login activity is started, not its result.
        awaitStarted(choose, com.facebook.FacebookActivity.class);
    }

    @Test
    public void signUpWithARegisteredEmailShowsTheServersRefusal() {
        addUser();
        ActSignUp signUp = launch(ActSignUp.class, null);
        type(signUp, R.id.edtFirstName, "Meera");
        type(signUp, R.id.edtLastName, "Iyer");
        type(signUp, R.id.edtEmail, EMAIL);
        type(signUp, R.id.edtPhone, MOBILE);
        signUp.findViewById(R.id.btnSignUp).performClick();

        // The server refuses the already registered e-mail before any OTP step, so no SMS record
        // exists.
        assertEquals("This e-mail id is already registered", snackbar(signUp));
        assertTrue(server.records.where("sms").isEmpty());
    }

    @Test
    public void forgottenPasswordIsResetWithTheOtpSentToTheRegisteredMobile() {
        addUser();
        ActForgotPass forgot = launch(ActForgotPass.class, null);
        type(forgot, R.id.edtEmail, EMAIL);
        forgot.findViewById(R.id.btnSend).performClick();
        // The OTP goes to the mobile stored with the user record found by e-mail, not to a number
        // typed on this screen.
        otpEntry().setText(smsOtp());

        Intent create = awaitStarted(forgot, ActCreatePassForSignUp.class);
        assertEquals("Reset Password", create.getStringExtra("eduTitle"));
        // The registered mobile from the user record is passed to the password screen.
        assertEquals(MOBILE, create.getStringExtra("regMobile;"));
        Intent home = setPassword(create, "New@1234");

        assertEquals(HOME, home.getComponent().getClassName());
        assertEquals("New@1234", server.records.find("users", "EmailId", EMAIL).get("Password").getAsString());
        assertEquals(EMAIL, AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""));
    }

    @Test
    public void aWrongOtpIsRefusedByTheServer() {
        addUser();
        ActForgotPass forgot = launch(ActForgotPass.class, null);
        type(forgot, R.id.edtEmail, EMAIL);
        forgot.findViewById(R.id.btnSend).performClick();
        PinEntryEditText pin = otpEntry();
        String otp = smsOtp();
        // Changes only the first digit (9 becomes 0, any other digit becomes 9), so the code keeps
        // its length but is wrong: 482913 becomes 982913.
        pin.setText((otp.charAt(0) == '9' ? "0" : "9") + otp.substring(1));
        // The refusal shows in a dialog, so the test waits for its content view before reading it.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);

        assertEquals("Invalid OTP, please try again", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        // A refused OTP starts no password screen.
        assertNull(shadowOf(forgot).getNextStartedActivity());
    }

    @Test
    public void weakPasswordIsRefusedBeforeAnyRequest() {
        // Builds the intent the OTP screens would send, so the password screen can be tested on
        // its own.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActCreatePassForSignUp.class)
                .putExtra("regEmail;", EMAIL).putExtra("regMobile;", MOBILE).putExtra("eduTitle", "Create Password");
        ActCreatePassForSignUp create = launch(ActCreatePassForSignUp.class, intent);
        // "Start99" is 7 characters long, inside the 6 to 20 the error names, and differs from the
        // accepted "Start@99" only by the missing '@'.
        type(create, R.id.edtNewPass, "Start99");
        type(create, R.id.edtConfirmPass, "Start99");
        create.findViewById(R.id.btnDone).performClick();

        assertTrue(String.valueOf(((TextView) create.findViewById(R.id.edtNewPass)).getError()).startsWith("Password Must be 6 to 20"));
        // No user record exists, so no password request was sent.
        assertNull(server.records.find("users", "EmailId", EMAIL));
    }

    @Test
    public void quickLoginWithTheStoredPinOpensHome() {
        logIn();
        ActPinLogin pinLogin = launch(ActPinLogin.class, null);
        // The welcome text is built from the first and last name stored by logIn().
        assertEquals("Welcome Meera Iyer", ((TextView) pinLogin.findViewById(R.id.tvUserName)).getText().toString());
        ((PinEntryEditText) pinLogin.findViewById(R.id.txtPinEntry)).setText("2580");

        // The right PIN opens home and finishes the PIN screen at once. The login record reaches
        // the server afterwards, hence the wait.
        assertEquals(HOME, started(pinLogin).getComponent().getClassName());
        assertTrue(pinLogin.isFinishing());
        await(() -> !server.records.where("logins").isEmpty());
        assertEquals(EMAIL, server.records.where("logins").get(0).get("EmailId").getAsString());
    }

    @Test
    public void wrongPinIsRefused() {
        logIn();
        ActPinLogin pinLogin = launch(ActPinLogin.class, null);
        ((PinEntryEditText) pinLogin.findViewById(R.id.txtPinEntry)).setText("1111");

        // A wrong PIN is rejected on the device: a dialog shows, no screen starts and the server
        // sees no login.
        assertEquals("Please Enter Valid Pin", Screens.dialogMessage());
        assertNull(shadowOf(pinLogin).getNextStartedActivity());
        assertTrue(server.records.where("logins").isEmpty());
    }

    @Test
    public void aadhaarIsLinkedOnTheInsurersPageForTheChosenPolicy() {
        logIn();
        MyPolicies motor = new MyPolicies();
        motor.setPolicyNo("3001000000000001");
        motor.setProduct("MOTOR");
        motor.setProductType("PRIVATE CAR");
        boolean[] stored = new boolean[1];
        // Stores one motor policy in the Room database. The repository's LiveData is observed
        // forever, and the array flag lets the wait see that the insert finished.
        new MyPoliciesRepository(RuntimeEnvironment.getApplication()).insertAll(List.of(motor)).observeForever(done -> stored[0] = done);
        await(() -> stored[0]);

        ActLinkAdhar link = launch(ActLinkAdhar.class, null);
        Spinner policies = link.findViewById(R.id.spnPolicyNumber);
        // The spinner fills from the database asynchronously.
        await(() -> policies.getCount() == 1);
        // Each spinner item reads as the product followed by the policy number in parentheses.
        assertEquals("MOTOR (3001000000000001)", policies.getItemAtPosition(0));
        link.findViewById(R.id.btnSubmit).performClick();

        Intent page = awaitStarted(link, ActRenewalUrl.class);
        // Unlike the details screen's encrypted link, this page's URL carries the policy number
        // and the product in plain text.
        assertEquals("https://www.insurer.example/eKYC.aspx?PolicyNo=3001000000000001&Source=MOTOR", page.getStringExtra("url"));
        assertEquals("Link Aadhar", page.getStringExtra("key"));
    }

    @Test
    public void policyPdfIsFetchedAndHandedToTheViewer() {
        logIn();
        // The server looks the PDF up by this policy number.
        server.records.add("policies", JsonParser.parseString(
                "{PolicyNo: '2856000000000002', Product: 'NON-MOTOR', ProductName: 'Health Suraksha', Name: 'Meera Iyer'}").getAsJsonObject());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActLoadPdfFromBase64.class)
                .putExtra("key", "Policy Document").putExtra("url", "2856000000000002");
        ActLoadPdfFromBase64 pdf = launch(ActLoadPdfFromBase64.class, intent);

        assertEquals("Policy Document", pdf.getSupportActionBar().getTitle().toString());
        // The viewer's renderer is a native library that only an Android device runs: the PDF the
        // server sent reaches it, and it reports that it cannot open it here.
        await(() -> ShadowLog.getLogsForTag("PDFView").stream().anyMatch(log -> log.throwable instanceof UnsatisfiedLinkError));
        assertTrue(ShadowLog.getLogsForTag("PDFView").stream().anyMatch(log -> log.throwable instanceof UnsatisfiedLinkError));
    }

    @Test
    public void unknownPolicyDocumentShowsTheServersMessage() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActLoadPdfFromBase64.class)
                .putExtra("key", "").putExtra("url", "404");
        ActLoadPdfFromBase64 pdf = launch(ActLoadPdfFromBase64.class, intent);

        assertEquals("Policy document not found for 404", snackbar(pdf));
    }

    @Test
    public void wellnessPromptOpensTheWellnessServices() {
        logIn();
        ActDownloadWellnessApp prompt = launch(ActDownloadWellnessApp.class, null);
        // The download prompt is visible, and its install button opens the in-app wellness screen
        // instead.
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.llDownload).getVisibility());
        prompt.findViewById(R.id.btnInstall).performClick();

        awaitStarted(prompt, ActWellness.class);
        // The prompt finishes itself when it hands over to the wellness screen.
        assertTrue(prompt.isFinishing());
    }
}
