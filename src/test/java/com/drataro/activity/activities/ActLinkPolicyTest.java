/*
 * Drives ActLinkPolicy under Robolectric against a StandInServer that is rebuilt for every test
 * from the two policies in RECORDS, with a retail session set up by Sessions.retail. A test opens
 * the screen at a spinner position, then types a number or feeds in a scan result. It reads the
 * OTP that the server stored in its "otps" records under the policy's mobile number and types it
 * into the dialog; nextScreen then polls for the preview intent. Negative cases check that the
 * "otps" records stay empty or that no activity starts. @After closes the server and Room's
 * database so the next test starts fresh.
 */
package com.drataro.activity.activities;

import static com.drataro.activity.activities.Screens.await;
import static com.drataro.activity.activities.Screens.dialogMessage;
import static com.drataro.activity.activities.Screens.snackbar;
import static com.drataro.activity.activities.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.drataro.activity.R;
import com.drataro.activity.Sessions;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.core.prefs.AppPreferences;
import app.repository.MyPoliciesRepository;
import stubs.server.Protocol;
import stubs.server.Records;
import stubs.server.StandInServer;

/** Linking a policy: search by number, GC number or QR code, OTP to the policy's mobile, preview. */
@RunWith(RobolectricTestRunner.class)
public class ActLinkPolicyTest {

    /**
     * A 19-digit number. Its record sends OTPs to 9000000001 and carries VehicleRegNo MH01AB1234,
     * which the preview test looks for.
     */
    static final String MOTOR_NO = "3001234567890123001";
    /**
     * A 16-digit number whose record also has GcNo "GC-77" and sends OTPs to 9000000002.
     */
    static final String HEALTH_NO = "2856100012345678";
    /**
     * The OTP mobile of each policy is its MobileNo. The tests read values such as VehicleRegNo
     * and PolicyNo back from the preview's jsonResponse extra.
     */
    static final String RECORDS = "{\"policies\": ["
            + "{\"PolicyNo\": \"" + MOTOR_NO + "\", \"Product\": \"Private Car Package\", \"ProductName\": \"Private Car\","
            + " \"ProductType\": \"PRIVATE CAR\", \"ProductCode\": \"2311\", \"StartDate\": \"01/06/2026\", \"EndDate\": \"31/05/2027\","
            + " \"Name\": \"A Holder\", \"MobileNo\": \"9000000001\", \"NetPremium\": \"12000\", \"VehicleRegNo\": \"MH01AB1234\","
            + " \"VehicleDetails\": {\"EngineNo\": \"E1\", \"ChassisNo\": \"C1\", \"CC\": \"1200\", \"CarMake\": \"Make\","
            + " \"CarModel\": \"Model\", \"VehicleRegNo\": \"MH01AB1234\"}},"
            + "{\"PolicyNo\": \"" + HEALTH_NO + "\", \"GcNo\": \"GC-77\", \"Product\": \"Health Suraksha\", \"ProductName\": \"Health\","
            + " \"ProductType\": \"HEALTH\", \"ProductCode\": \"2856\", \"StartDate\": \"01/01/2026\", \"EndDate\": \"31/12/2026\","
            + " \"Name\": \"A Holder\", \"MobileNo\": \"9000000002\", \"NetPremium\": \"9000\","
            + " \"NonMotorPolicyDetails\": {\"PolSystemProductCode\": \"2856\", \"PremiumPaidOn\": \"01/01/2026\", \"SumInsured\": \"500000\","
            + " \"PlanName\": \"Gold\", \"RemainderDays\": \"15\", \"HealthCardtype\": \"\", \"TravelDay\": \"\", \"DepartureDate\": \"\","
            + " \"ArrivalDate\": \"\", \"BalSumInsured\": \"500000\", \"IsHCSEnabled\": \"N\"},"
            + " \"ProposerDetails\": {\"Name\": \"A Holder\", \"Email\": \"user@example.com\", \"MobileNo\": \"9000000002\","
            + " \"TelePhoneNo\": \"\", \"DateOfBirth\": \"01/01/1980\", \"Gender\": \"M\", \"Address\": \"1 Road\", \"City\": \"Pune\","
            + " \"State\": \"MH\", \"Pincode\": \"411001\", \"ExistingAilments\": \"\", \"OfficeTelephoneNo\": \"\","
            + " \"OverseasTelephoneNo\": \"\", \"PhysicianName\": \"\", \"PhysicianContactNo\": \"\", \"DeclinedMedinsurance\": \"\"},"
            + " \"InsuredDetails\": [{\"InsuredFirstName\": \"A\", \"InsuredLastName\": \"Holder\", \"InsuredBirthDate\": \"01/01/1980\","
            + " \"InsuredRelationship\": \"Self\", \"NomineeName\": \"B\", \"NomineeRelationship\": \"Spouse\", \"CB_AMOUNT\": \"0\"}],"
            + " \"CoverageDetails\": [{\"CoverageName\": \"Hospitalisation\", \"Key_Name\": \"SI\", \"Value\": \"500000\"}]}]}";

    /**
     * An instance field, so every test method gets its own server and records.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(Records.of(RECORDS));
        // Set before any screen opens, so the screen reads these values from the start.
        AppPreferences.INSTANCE.put("NEW_EMAIL_ID", "user@example.com");
        AppPreferences.INSTANCE.put("mobile", "9000000001");
        // Puts a fresh key into the user's record and into O_AUTHKEY, so the screen's authorised
        // calls carry a key the server holds.
        Sessions.retail(server.records, "user@example.com", "9000000001");
    }

    @After
    public void stop() {
        // Server first, then Room's database, so each test starts with an empty one.
        server.close();
        Screens.closeDatabase();
    }

    private ActLinkPolicy open(int policyType) {
        // setup runs the whole lifecycle up to a resumed, visible activity.
        ActLinkPolicy screen = Robolectric.buildActivity(ActLinkPolicy.class).setup().get();
        screen.policySpinner.setSelection(policyType);
        // Runs whatever the selection queued on the main looper, so the screen has handled the new
        // position before the test fills in fields.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private void enterSentOtp(ActLinkPolicy screen, String mobile) {
        waitFor("the OTP dialog", () -> screen.otpDialog.isShowing());
        // Takes the OTP the server stored for this mobile number. The lookup fails if no OTP was
        // sent to that number, for example when the search matched a different policy.
        String otp = Protocol.text(server.records.find("otps", "MobileNo", mobile), "OTP");
        ((EditText) screen.otpDialog.findViewById(R.id.txtPinEntry)).setText(otp);
    }

    @Test
    public void findsAMotorPolicyAndOpensItsPreviewAfterTheOtp() {
        // Position 1 is where the tests use the motor number input and its search icon.
        ActLinkPolicy screen = open(1);
        screen.motorPolicyNumberInput.setText(MOTOR_NO);
        screen.findViewById(R.id.ivSerchMotor).performClick();
        enterSentOtp(screen, "9000000001");

        Intent preview = nextScreen(screen);
        assertEquals("com.drataro.activity.activities.ActPolicyDetailsForLinkMotor", preview.getComponent().getClassName());
        // The extra holds compact JSON with no spaces, so the check matches
        // "VehicleRegNo":"MH01AB1234" exactly.
        assertTrue(preview.getStringExtra("jsonResponse").contains("\"VehicleRegNo\":\"MH01AB1234\""));
    }

    @Test
    public void aScannedPolicyQrCodeSearchesThePolicy() {
        // Granted before the click. The test then expects the click to start the scanner directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        ActLinkPolicy screen = open(1);
        screen.scanLayout.performClick();
        // The scanner is started for a result, and the intent recorded for it is what
        // receiveResult answers.
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Delivers a scan result whose text is a URL with the policy number in its PolicyNo query
        // parameter.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "https://www.insurer.example/verify?PolicyNo=" + MOTOR_NO));
        waitFor("the OTP dialog", () -> screen.otpDialog.isShowing());
        // MOTOR_NO's mobile number shows the search used the number taken from the scanned URL.
        assertEquals("9000000001", screen.mobileNumber);
    }

    @Test
    public void aScanned16DigitMotorPolicyQrCodeSearchesThePolicy() {
        // Copies the motor record so MOTOR_NO's own record stays unchanged. The copy gets a
        // 16-digit number and a mobile used nowhere else.
        JsonObject motor = server.records.find("policies", "PolicyNo", MOTOR_NO).deepCopy();
        motor.addProperty("PolicyNo", "3001234567890124");
        motor.addProperty("MobileNo", "9000000003");
        server.records.add("policies", motor);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        ActLinkPolicy screen = open(1);
        screen.scanLayout.performClick();
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "https://www.insurer.example/verify?PolicyNo=3001234567890124"));
        waitFor("the OTP dialog", () -> screen.otpDialog.isShowing());
        // 9000000003 can only come from the copy, so the 16-digit number was not matched to
        // MOTOR_NO.
        assertEquals("9000000003", screen.mobileNumber);
    }

    @Test
    public void anotherInsurersNumberIsLookedUpFirst() {
        ActLinkPolicy screen = open(0);
        // The second spinner changes only after the screen opens at position 0, and idle lets the
        // screen handle that change before the number is typed.
        screen.policyTypeSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // "GC-77" is the GcNo of the HEALTH_NO record, so the OTP goes to that record's mobile,
        // 9000000002.
        screen.healthPolicyNumberInput.setText("GC-77");
        screen.findViewById(R.id.btnSearch).performClick();
        enterSentOtp(screen, "9000000002");

        Intent preview = nextScreen(screen);
        assertEquals("com.drataro.activity.activities.ActPolicyDetailsForLinkNonMotor", preview.getComponent().getClassName());
        assertEquals("Health Policy", preview.getStringExtra("keySelectedPolicy"));
        // The preview carries HEALTH_NO itself, so the GC number was resolved to its policy.
        assertTrue(preview.getStringExtra("jsonResponse").contains("\"PolicyNo\":\"" + HEALTH_NO + "\""));
    }

    @Test
    public void ownInsurerNumbersAreCheckedBeforeAnyRequest() {
        ActLinkPolicy screen = open(0);
        // At position 0 the screen starts with the first entry of the healthType array as its
        // insurer.
        assertEquals(getString(R.array.healthType, 0), screen.selectedInsurer);
        screen.healthPolicyNumberInput.setText("12345");
        screen.findViewById(R.id.btnSearch).performClick();
        // Read straight after the click, with no waiting: the number is rejected on the click
        // itself.
        assertEquals("Please Enter Valid Policy Number", snackbar(screen.getWindow().getDecorView()));
        assertFalse(screen.otpDialog.isShowing());
        // An empty "otps" list shows the server received no OTP request.
        assertTrue(server.records.where("otps").isEmpty());
    }

    @Test
    public void aWrongOtpOpensNoPreview() {
        ActLinkPolicy screen = open(1);
        screen.motorPolicyNumberInput.setText(MOTOR_NO);
        screen.findViewById(R.id.ivSerchMotor).performClick();
        waitFor("the OTP dialog", () -> screen.otpDialog.isShowing());
        // Finds the first "otps" record without a filter; in this test only one OTP was sent.
        String sent = Protocol.text(server.records.find("otps"), "OTP");
        ((EditText) screen.otpDialog.findViewById(R.id.txtPinEntry)).setText(sent.equals("000000") ? "111111" : "000000");
        assertEquals("Invalid OTP, please try again", dialogMessage());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aLinkedPolicyIsNotSearchedAgain() {
        MyPolicies linked = new MyPolicies();
        linked.setPolicyNo(MOTOR_NO);
        // The row is stored in Room and awaited before the screen opens.
        await(new MyPoliciesRepository(RuntimeEnvironment.getApplication()).insertAll(List.of(linked)), b -> b);
        ActLinkPolicy screen = open(1);
        // The screen loads its linked policies after it opens, so the search must wait until they
        // are in.
        waitFor("the linked policies", () -> !screen.linkedPolicies.isEmpty());
        screen.motorPolicyNumberInput.setText(MOTOR_NO);
        screen.findViewById(R.id.ivSerchMotor).performClick();
        assertEquals("Policy is already linked!", dialogMessage());
        // The search is refused before any OTP request reaches the server.
        assertTrue(server.records.where("otps").isEmpty());
    }

    private static Intent nextScreen(ActLinkPolicy screen) {
        // A one-element array, because a lambda cannot assign a local variable. Every poll takes
        // one recorded start, so the first non-null intent is the one kept.
        Intent[] next = new Intent[1];
        waitFor("the policy preview", () -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String getString(int array, int index) {
        return RuntimeEnvironment.getApplication().getResources().getStringArray(array)[index];
    }
}
