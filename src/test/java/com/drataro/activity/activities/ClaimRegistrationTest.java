/*
 * Drives the claim screens end to end under Robolectric against an in-process test server built
 * from RECORDS, so each claim the app sends can be read back from server.records and checked field
 * by field. Every test begins in logIn, which empties the shared preference store, starts a fresh
 * server and logs a retail user in, and ends in stop, which closes the server and the database.
 * Policies reach the claim screen through the Room repository via storePolicies. The helpers then
 * click through each screen, feeding camera results, date pickers and list rows by hand. Later
 * health steps are built one activity at a time, either from the Intent the previous step started
 * or from healthClaim's extras when a test starts mid-flow.
 */
package com.drataro.activity.activities;

import static com.drataro.activity.activities.Screens.await;
import static com.drataro.activity.activities.Screens.clickDialogOk;
import static com.drataro.activity.activities.Screens.dialogMessage;
import static com.drataro.activity.activities.Screens.snackbar;
import static com.drataro.activity.activities.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.Sessions;
import com.drataro.activity.model.BasicDetailsHealthClaimReg;
import com.drataro.activity.model.FamilyClaim;
import com.drataro.activity.model.HcsHospitalDetails;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import app.core.prefs.AppPreferences;
import app.core.util.AppState;
import app.core.util.UserSession;
import app.repository.MyPoliciesRepository;
import stubs.server.Protocol;
import stubs.server.Records;
import stubs.server.StandInServer;

/** Claim registration: motor claim with photos, health claim through hospital search to documents, bank details, supplementary claim. */
@RunWith(RobolectricTestRunner.class)
public class ClaimRegistrationTest {

    /**
     * The same motor and health numbers appear in the server records and in the stored policies,
     * so the two sides match.
     */
    static final String MOTOR_NO = "3001234567890123001";
    static final String HEALTH_NO = "2999100012345678";
    /**
     * Server seed: two policies ending in 2099, a link of the motor policy to the logged-in email,
     * two motor document types, one state and city, one network hospital at pincode 411001, one
     * document tag and one bank IFSC. Tests that need other data change server.records after logIn
     * and leave this string alone.
     */
    static final String RECORDS = "{\"policies\": ["
            + "{\"PolicyNo\": \"" + MOTOR_NO + "\", \"Product\": \"Private Car Package\", \"ProductType\": \"PRIVATE CAR\","
            + " \"ProductCode\": \"2311\", \"StartDate\": \"01/06/2026\", \"EndDate\": \"31/05/2099\", \"Name\": \"A Holder\","
            + " \"MobileNo\": \"9000000001\", \"NetPremium\": \"12000\", \"VehicleDetails\": {\"CarMake\": \"Make\","
            + " \"CarModel\": \"Model\", \"VehicleRegNo\": \"MH01AB1234\"}},"
            + "{\"PolicyNo\": \"" + HEALTH_NO + "\", \"Product\": \"Health Suraksha\", \"ProductType\": \"HEALTH\", \"ProductCode\": \"2999\","
            + " \"StartDate\": \"01/01/2026\", \"EndDate\": \"31/12/2099\", \"Name\": \"A Holder\", \"MobileNo\": \"9000000002\","
            + " \"NetPremium\": \"9000\", \"NonMotorPolicyDetails\": {\"SumInsured\": \"500000\", \"Healthcheckup\": \"False\"},"
            + " \"InsuredDetails\": [{\"InsuredFirstName\": \"A\", \"InsuredLastName\": \"Holder\", \"InsuredBirthDate\": \"01/01/1980\","
            + " \"InsuredRelationship\": \"Self\", \"HdfcErgoID\": \"EID-1\", \"Gender\": \"M\"}]}],"
            + " \"linkedPolicies\": [{\"PolicyNo\": \"" + MOTOR_NO + "\", \"EmailId\": \"user@example.com\"}],"
            + " \"motorDocTypes\": [{\"DocType\": \"Vehicle photo\"}, {\"DocType\": \"Driving licence\"}],"
            + " \"hcsLocations\": [{\"StateId\": \"27\", \"StateName\": \"Maharashtra\", \"CityId\": \"411\", \"CityName\": \"Pune\"}],"
            + " \"hcsHospitals\": [{\"HospitalID\": \"H-9\", \"HospitalName\": \"City Care Hospital\", \"Address\": \"2 Main Road\","
            + " \"StateId\": \"27\", \"State\": \"Maharashtra\", \"CityId\": \"411\", \"City\": \"Pune\", \"Pincode\": \"411001\","
            + " \"ContactNo\": \"02012345678\"}],"
            + " \"hcsTags\": [{\"ProductCode\": \"ICHG1\", \"ClaimType\": \"HOSPITAL\", \"Text\": \"Discharge summary\", \"Value\": \"DS\"}],"
            + " \"banks\": [{\"IFSC\": \"BANK0001234\", \"BankName\": \"Example Bank\", \"BranchName\": \"Pune Camp\"}]}";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started in logIn and closed in stop, so records that one test changes never reach the next.
     */
    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        // AppPreferences keeps its store for the process, which runs all the tests: start with none
        Field store = AppPreferences.class.getDeclaredField("prefs");
        // The field is static, hence get(null); setAccessible lets the test reach it whatever its
        // access.
        store.setAccessible(true);
        ((SharedPreferences) store.get(null)).edit().clear().commit();
        // A new server per test, always seeded from the unchanged RECORDS.
        server = StandInServer.start(Records.of(RECORDS));
        Screens.forgetFileProviderRoots();
        AppPreferences.INSTANCE.put("NEW_EMAIL_ID", "user@example.com");
        // The email matches both NEW_EMAIL_ID and the linkedPolicies entry, which
        // aMotorPolicyNotLinkedToTheUserGetsNoClaim relies on when it changes the link.
        Sessions.retail(server.records, "user@example.com", "");
        // Granted up front so the camera buttons go straight to the capture intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        AppState.setEnabled(true); // the image compressor is ready, as the dashboard leaves it
    }

    @After
    public void stop() {
        // Runs even when a test fails, so no server or open database is left for the next test.
        server.close();
        Screens.closeDatabase();
    }

    /**
     * Blocks until the insert's own boolean result is true, so the policies are in the database
     * before a screen opens and reads them.
     */
    private void storePolicies(MyPolicies... policies) {
        await(new MyPoliciesRepository(app).insertAll(Arrays.asList(policies)), done -> done);
    }

    /**
     * A minimal stored policy: the type fills product, product name and product type alike, and
     * one insured member is recorded. The end date decides whether the claim screen counts the
     * policy as running, as onlyPoliciesStillRunningCanBeClaimedOn shows.
     */
    static MyPolicies policy(String number, String type, String code, String endDate) {
        MyPolicies policy = new MyPolicies();
        policy.setPolicyNo(number);
        policy.setProduct(type);
        policy.setProductName(type);
        policy.setProductType(type);
        policy.setProductCode(code);
        policy.setEndDate(endDate);
        policy.setNoOfInsured("1");
        return policy;
    }

    /**
     * Robolectric does not lay views out by itself, so the list is measured and laid out in a
     * 1000x2000 box before a holder is asked for; without this the holder is null and the click
     * throws. The row must fit in that first screenful.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Takes a photo with the camera the screen asked for: a small JPEG written where the screen said. */
    private static void takePhoto(Activity screen, String path) throws Exception {
        // The screen must already have started the camera for a result; its intent routes the
        // result back to the same request.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        try (FileOutputStream out = new FileOutputStream(path)) {
            // A 40x30 bitmap saved as JPEG gives a real, readable image file at the path the
            // screen chose.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // With null data the screen has to read the image from its own path.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Presses OK on the date-and-time picker, taking the date it offers. */
    private static void pickOfferedDate() {
        // Idle first so the picker the click opened is showing, and idle again after OK so the
        // chosen value reaches the field.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActRegisterClaim openClaimScreen() {
        // setup runs the activity through create, start and resume. The policy then loads in the
        // background, so the screen is usable only once selectedPolicy is set.
        ActRegisterClaim screen = Robolectric.buildActivity(ActRegisterClaim.class).setup().get();
        waitFor("the policy", () -> screen.selectedPolicy != null);
        return screen;
    }

    private void fillInsuredDetails(ActRegisterClaim screen) {
        // Position 0 is the unchosen entry; leaving it fails with the city survey message, as
        // eachMotorStepChecksItsFieldsBeforeMovingOn shows.
        screen.surveyBySpinner.setSelection(1);
        // Idle so the spinner's selection listener runs before the fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        // Ten-digit numbers pass the mobile check; the validation test fails it with nine digits.
        screen.insuredMobileEdit.setText("9000000001");
        screen.insureEmailEdit.setText("holder@example.com");
        screen.requesterNameEdit.setText("A Holder");
        screen.requesterMobileEdit.setText("9000000003");
    }

    /** The extras a health claim step hands to the next: policy, member, hospital, user type. */
    private Intent healthClaim(Class<? extends Activity> step, String policyNo, String user) {
        // The extras the earlier health steps pass on, so a test can open any later step directly:
        // a stored-style policy with the given number, member EID-1, network hospital H-9 and the
        // user type (RETAIL, CORP, or null in the search tests).
        return new Intent(app, step).putExtra("MyPolicies", policy(policyNo, "HEALTH", "2999", "31/12/2099"))
                .putExtra("family", new FamilyClaim("EID-1", "A Holder", "Self", "01/01/1980", "M"))
                .putExtra("hcsHospital", new HcsHospitalDetails("City Care Hospital", "2 Main Road", "Maharashtra", "Pune", "02012345678", "H-9"))
                .putExtra("USER", user);
    }

    /** The message of BaseActivity.showAlert's dialog. */
    private static String alertText() {
        // Idle so a dialog posted by the click is showing before its message view, the framework's
        // android.R.id.message, is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void pickStateAndCity(android.widget.Spinner states, android.widget.Spinner cities) {
        // A count of 2 means the load finished: the one seeded state or city sits at position 1.
        // Cities load only after a state is chosen, hence the order.
        waitFor("the states", () -> states.getCount() == 2);
        states.setSelection(1);
        waitFor("the cities", () -> cities.getCount() == 2);
        cities.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registersAMotorClaimWithItsPhotosAndGetsAClaimNumber() throws Exception {
        storePolicies(policy(MOTOR_NO, "PRIVATE CAR", "2311", "31/05/2099"));
        ActRegisterClaim screen = openClaimScreen();
        // The stored policy has no vehicle details, so this text can only come from VehicleDetails
        // on the server; waiting for it also waits for that fetch.
        waitFor("the vehicle details", () -> screen.vehicleRegText.getText().toString().equals("MH01AB1234"));
        // CarMake and CarModel, joined with a space.
        assertEquals("Make Model", screen.makeModelText.getText().toString());

        fillInsuredDetails(screen);
        // The flipper reaches step 1 only when the insured details pass validation.
        screen.nextArrow.performClick();
        assertEquals(1, screen.viewFlipper.getDisplayedChild());
        // Loss type position 3 is the choice whose code, 9998, is checked as DamageType at the
        // end.
        screen.lossTypeSpinner.setSelection(3);
        screen.accidentDateEdit.performClick();
        // Takes the picker's default value instead of typed text, as a user would.
        pickOfferedDate();
        screen.repairEstimateEdit.setText("15000");
        screen.nextArrow.performClick();
        assertEquals(2, screen.viewFlipper.getDisplayedChild());
        // Waiting for the document types and idling fills the type spinner before the photo, so
        // the photo is tagged with the first type, Vehicle photo, as the last assertion checks.
        waitFor("the document types", () -> screen.docTypes != null);
        shadowOf(Looper.getMainLooper()).idle();
        screen.cameraIcon.performClick();
        // The image picker chose imagePath when it started the camera.
        takePhoto(screen, screen.imagePicker.imagePath);
        assertEquals(1, screen.imageAdapter.getItemCount());
        screen.submitStep3Button.performClick();

        // The confirmation ends with the claim number MC1000001. After OK the photo uploads
        // against that number, and the upload message follows.
        assertTrue(dialogMessage().endsWith("Claim No. : MC1000001"));
        clickDialogOk();
        waitFor("the upload", () -> dialogMessage().startsWith("Document uploaded"));
        // The server stored the claim under its ClaimRefNo, so the request can be checked: the
        // policy number, the loss type code and the document's type.
        JsonObject claim = server.records.find("claims", "ClaimRefNo", "MC1000001");
        assertEquals(MOTOR_NO, Protocol.text(claim, "PolicyNumber"));
        assertEquals("9998", Protocol.text(claim, "DamageType"));
        assertEquals("Vehicle photo", Protocol.text(claim.getAsJsonArray("Documents").get(0).getAsJsonObject(), "ClaimDocType"));
    }

    @Test
    public void eachMotorStepChecksItsFieldsBeforeMovingOn() {
        storePolicies(policy(MOTOR_NO, "PRIVATE CAR", "2311", "31/05/2099"));
        ActRegisterClaim screen = openClaimScreen();
        View root = screen.getWindow().getDecorView();
        // With nothing filled, the first check to fail is the city survey choice.
        screen.nextArrow.performClick();
        assertEquals(app.getString(R.string.error_city_survey), snackbar(root));
        fillInsuredDetails(screen);
        // A nine-digit requester mobile fails, so the flipper stays on step 0.
        screen.requesterMobileEdit.setText("900000000");
        screen.nextArrow.performClick();
        assertEquals(0, screen.viewFlipper.getDisplayedChild());

        screen.requesterMobileEdit.setText("9000000003");
        // With a valid number the screen moves to step 1.
        screen.nextArrow.performClick();
        // Typed directly in dd/MM/yyyy HH:mm form, bypassing the picker.
        screen.accidentDateEdit.setText("01/06/2026 10:30");
        // A repair estimate of 50 is refused, so the flipper stays on step 1.
        screen.repairEstimateEdit.setText("50");
        screen.nextArrow.performClick();
        assertEquals(1, screen.viewFlipper.getDisplayedChild());
        // Submitting from step 1 with the refused estimate sends nothing: the server holds no
        // claims.
        screen.submitStep3Button.performClick();
        assertTrue(server.records.where("claims").isEmpty());
    }

    @Test
    public void onlyPoliciesStillRunningCanBeClaimedOn() {
        // One policy ended in 2020, the other runs to 2099; only the running one is eligible, and
        // it becomes the selected policy.
        storePolicies(policy("3001234567890999001", "PRIVATE CAR", "2311", "01/01/2020"),
                policy(HEALTH_NO, "HEALTH", "2999", "31/12/2099"));
        ActRegisterClaim screen = openClaimScreen();
        assertEquals(1, screen.eligiblePolicies.size());
        assertEquals(HEALTH_NO, screen.selectedPolicy.getPolicyNo());
    }

    @Test
    public void aMotorPolicyNotLinkedToTheUserGetsNoClaim() {
        // Links the motor policy to a different email, so the logged-in user has no linked motor
        // policy.
        server.records.where("linkedPolicies").get(0).addProperty("EmailId", "other@example.com");
        storePolicies(policy(MOTOR_NO, "PRIVATE CAR", "2311", "31/05/2099"));
        ActRegisterClaim screen = openClaimScreen();
        fillInsuredDetails(screen);
        screen.accidentDateEdit.setText("01/06/2026 10:30");
        screen.repairEstimateEdit.setText("15000");
        // submitClaim is called directly, bypassing step navigation, so the linkage check is all
        // that stands between the filled fields and the server.
        screen.submitClaim(false);
        assertTrue(snackbar(screen.getWindow().getDecorView()).startsWith("No motor policy"));
        assertTrue(server.records.where("claims").isEmpty());
    }

    @Test
    public void registersAHealthClaimThroughHospitalSearchDetailsAndDocuments() throws Exception {
        storePolicies(policy(HEALTH_NO, "HEALTH", "2999", "31/12/2099"));
        ActRegisterClaim claims = openClaimScreen();
        // A health policy lists its insured members; the adapter is set once they load.
        waitFor("the insured members", () -> claims.healthRecycler.getAdapter() != null);
        // Registering for member row 0 starts the policy details screen. Here only its class is
        // checked, and its intent's extras are reused for the search.
        row(claims.healthRecycler, 0).findViewById(R.id.btnRegister).performClick();
        Intent member = shadowOf(claims).getNextStartedActivity();
        assertEquals("com.drataro.activity.activities.ActPolicyDetailsForClaim", member.getComponent().getClassName());

        // the policy details screen passes these extras on to the hospital search
        ActSearchHospital search = Robolectric.buildActivity(ActSearchHospital.class,
                new Intent(member).setClass(app, ActSearchHospital.class)).setup().get();
        pickStateAndCity(search.stateSpinner, search.citySpinner);
        // Pincode 411001 matches the seeded network hospital, so one result is expected.
        search.pinCodeEdit.setText("411001");
        search.searchButton.performClick();
        // Both the fetched list and the adapter must hold the hospital before its row can be
        // clicked.
        waitFor("the hospital", () -> search.hospitalList.size() == 1 && search.resultRecycler.getAdapter().getItemCount() == 1);
        // Choosing the hospital starts the basic details step with the hospital added to the
        // extras.
        row(search.resultRecycler, 0).findViewById(R.id.llMain).performClick();

        ActBasicDetailsClaim details = Robolectric.buildActivity(ActBasicDetailsClaim.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        ((EditText) details.findViewById(R.id.edtAlterConNum)).setText("9000000004");
        ((EditText) details.findViewById(R.id.edtAlterEmail)).setText("holder@example.com");
        // Discharge is picked after admission, so it is never earlier and passes the order check
        // that basicDetailsNeedADischargeAfterAdmissionOrForKnownPoliciesAnAilment shows failing.
        details.findViewById(R.id.tvDateAdmission).performClick();
        pickOfferedDate();
        details.findViewById(R.id.tvDateDischarge).performClick();
        pickOfferedDate();
        ((EditText) details.findViewById(R.id.edtAliment)).setText("Fever");
        details.findViewById(R.id.btnNext).performClick();

        ActRegisterHealthClaim amount = Robolectric.buildActivity(ActRegisterHealthClaim.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        // The hospital chosen in the search has travelled through the details step to the amount
        // screen.
        assertEquals("City Care Hospital", ((TextView) amount.findViewById(R.id.tvHospitalName)).getText().toString());
        // 25000 is well above 99, which aKnownPolicyMayRegisterTheClaimBeforeItsDocuments shows is
        // refused.
        amount.amountField.setText("25000");
        // For this policy number the button opens the document upload step, unlike policy
        // 2856100012345678, which registers at once.
        amount.registerButton.performClick();

        ActRegisterClaimImageUpload upload = Robolectric.buildActivity(ActRegisterClaimImageUpload.class,
                shadowOf(amount).getNextStartedActivity()).setup().get();
        // Two entries: position 0 plus the one seeded tag, Discharge summary.
        waitFor("the document tags", () -> upload.docTypes.size() == 2);
        // A type must be chosen first; without one the camera does not start, as
        // documentsNeedATypeAndAtLeastOneImage shows.
        upload.binding.spnDocumentType.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        upload.cameraButton.performClick();
        takePhoto(upload, upload.imagePath);
        assertEquals(1, upload.imageAdapter.getItemCount());
        // Registers the claim with the amount and details carried through the steps; after OK the
        // document uploads.
        upload.submitButton.performClick();

        assertTrue(dialogMessage().endsWith("Claim No: HC1000001"));
        clickDialogOk();
        waitFor("the upload", () -> dialogMessage().startsWith("Documents of claim HC1000001 submitted"));
        // The stored claim carries the hospital ID, the member ID, the seeded city, the document's
        // tag value and the status set by the upload.
        JsonObject claim = server.records.find("claims", "ClaimRefNo", "HC1000001");
        assertEquals("H-9", Protocol.text(claim, "Hospital_ID"));
        assertEquals("EID-1", Protocol.text(claim, "HEGI_NO"));
        assertEquals("Pune", Protocol.text(claim, "City"));
        assertEquals("DS", Protocol.text(claim.getAsJsonArray("Documents").get(0).getAsJsonObject(), "TagValue"));
        assertEquals("Documents Submitted", Protocol.text(claim, "ClaimStatus"));
    }

    @Test
    public void aHospitalOutsideTheNetworkIsRegisteredAndOffered() {
        // Opened directly with healthClaim's extras, skipping the earlier steps.
        ActSearchHospital search = Robolectric.buildActivity(ActSearchHospital.class, healthClaim(ActSearchHospital.class, HEALTH_NO, null)).setup().get();
        pickStateAndCity(search.stateSpinner, search.citySpinner);
        // No network hospital has pincode 411002, so the search ends in a dialog inviting
        // registration.
        search.pinCodeEdit.setText("411002");
        search.searchButton.performClick();
        assertEquals("\n Refine your Search or Kindly proceed to Register New Hospital.", dialogMessage());
        clickDialogOk();
        // OK on that dialog starts the hospital registration screen for a result.
        Intent open = shadowOf(search).getNextStartedActivityForResult().intent;

        ActRegisterHospital register = Robolectric.buildActivity(ActRegisterHospital.class, open).setup().get();
        pickStateAndCity(register.stateSpinner, register.citySpinner);
        register.hospitalNameField.setText("Lake View Clinic");
        register.addressField.setText("5 Lake Road");
        register.addressLine2Field.setText("Camp");
        register.pincodeField.setText("411002");
        register.locationField.setText("Camp");
        register.mobileField.setText("9000000005");
        // On success the server gives the new hospital ID NSP1001 and stores it among
        // hcsHospitals.
        register.registerButton.performClick();
        assertEquals("You have successfully registered Hospital!!!", dialogMessage());
        clickDialogOk();
        // The registration screen's result is handed back to the search by hand; the search then
        // lists the new hospital first.
        shadowOf(search).receiveResult(open, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());

        assertEquals("Lake View Clinic", search.hospitalList.get(0).getHospitalName());
        assertEquals("NSP1001", search.hospitalList.get(0).getHospitalID());
        assertEquals("411002", Protocol.text(server.records.find("hcsHospitals", "HospitalID", "NSP1001"), "Pincode"));
    }

    @Test
    public void aCorporateMemberSearchesTheNetworkToo() {
        // The corporate search has the same state, city and pincode flow; its fields are found by
        // ID.
        ActSearchHospitalCrp search = Robolectric.buildActivity(ActSearchHospitalCrp.class, healthClaim(ActSearchHospitalCrp.class, HEALTH_NO, null)).setup().get();
        android.widget.Spinner states = search.findViewById(R.id.spnState);
        pickStateAndCity(states, search.findViewById(R.id.spnCity));
        ((EditText) search.findViewById(R.id.edtPinCodeKeyword)).setText("411001");
        search.findViewById(R.id.btnSearch).performClick();
        RecyclerView results = search.findViewById(R.id.rvSearchResult);
        waitFor("the hospital", () -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);
        row(results, 0).findViewById(R.id.llMain).performClick();
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(ActBasicDetailsClaim.class.getName(), details.getComponent().getClassName());
        // The search marks the next step CORP although it was opened with no USER extra.
        assertEquals("CORP", details.getStringExtra("USER"));
    }

    @Test
    public void basicDetailsNeedADischargeAfterAdmissionOrForKnownPoliciesAnAilment() {
        // A discharge a day before admission is refused with an alert.
        ActBasicDetailsClaim details = Robolectric.buildActivity(ActBasicDetailsClaim.class, healthClaim(ActBasicDetailsClaim.class, HEALTH_NO, "RETAIL")).setup().get();
        ((EditText) details.findViewById(R.id.edtAlterConNum)).setText("9000000004");
        ((EditText) details.findViewById(R.id.edtAlterEmail)).setText("holder@example.com");
        ((EditText) details.findViewById(R.id.tvDateAdmission)).setText("10/06/2026 10:00");
        ((EditText) details.findViewById(R.id.tvDateDischarge)).setText("09/06/2026 10:00");
        details.findViewById(R.id.btnNext).performClick();
        assertEquals("Please enter valid date", alertText());

        // For policy 2856100012345678 the discharge row is hidden and an ailment is required; with
        // none typed, the alert asks for it.
        ActBasicDetailsClaim known = Robolectric.buildActivity(ActBasicDetailsClaim.class, healthClaim(ActBasicDetailsClaim.class, "2856100012345678", "RETAIL")).setup().get();
        assertEquals(View.GONE, known.findViewById(R.id.rlDateDischarge).getVisibility());
        ((EditText) known.findViewById(R.id.edtAlterConNum)).setText("9000000004");
        ((EditText) known.findViewById(R.id.edtAlterEmail)).setText("holder@example.com");
        ((EditText) known.findViewById(R.id.tvDateAdmission)).setText("10/06/2026 10:00");
        known.findViewById(R.id.btnNext).performClick();
        assertEquals("Please Enter Aliment/Disease", alertText());
        // Neither refused screen started a next step.
        assertNull(shadowOf(details).getNextStartedActivity());
        assertNull(shadowOf(known).getNextStartedActivity());
    }

    @Test
    public void aKnownPolicyMayRegisterTheClaimBeforeItsDocuments() {
        // Renumbers the server's health policy so the server holds a policy with the number the
        // claim uses.
        server.records.find("policies", "PolicyNo", HEALTH_NO).addProperty("PolicyNo", "2856100012345678");
        // The extras the basic details step would add, built directly: contact number, email,
        // admission and discharge times, and ailment.
        Intent open = healthClaim(ActRegisterHealthClaim.class, "2856100012345678", "RETAIL")
                .putExtra("detailsHealthClaimReg", new BasicDetailsHealthClaimReg("9000000004", "holder@example.com", "10/06/2026 10:00", "10/06/2026 10:00", "Fever", "Fever"));
        ActRegisterHealthClaim amount = Robolectric.buildActivity(ActRegisterHealthClaim.class, open).setup().get();
        // 99 is refused: the amount has to exceed 99.
        amount.amountField.setText("99");
        amount.registerButton.performClick();
        assertEquals("Claim amount should be greater than 99", snackbar(amount.getWindow().getDecorView()));
        amount.amountField.setText("20000");
        amount.registerButton.performClick();
        // For this policy a confirm dialog comes first, and its btn_ok registers the claim.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // "Register"
        assertTrue(dialogMessage().endsWith("Claim No: HC1000001"));
        // The admission time is sent in its own field, taken from the 10:00 part of the extra.
        assertEquals("10:00", Protocol.text(server.records.find("claims", "ClaimRefNo", "HC1000001"), "admissionTime_Time"));
        // The claim is registered without opening the document upload step.
        assertNull(shadowOf(amount).getNextStartedActivity());
    }

    @Test
    public void aGroupPolicyMemberRegistersOnTheGroupPolicyWithTheEmployeesDetails() {
        // A group policy record on the server, holding the employee as member EID-1 born
        // 01/01/1985.
        server.records.add("corporatePolicies", com.google.gson.JsonParser.parseString("{\"PersonalDetails\": {\"First_Name\": \"Ravi\","
                + " \"Last_Name\": \"Kumar\"}, \"PolicyDetails\": {\"POLICYNO\": \"2856100000001\", \"GROUPNAME\": \"Acme Group Health\"},"
                + " \"InsuredDetails\": [{\"HEALTHCARDNO\": \"EID-1\", \"FIRSTNAME\": \"Ravi\", \"LASTNAME\": \"Kumar\", \"DOB\": \"01/01/1985\","
                + " \"RELATION\": \"Self\", \"GENDER\": \"M\"}]}").getAsJsonObject());
        // The group policy number kept in preferences, matching the claim's policy.
        AppPreferences.INSTANCE.put("crpPolicyNo", "2856100000001");
        // what ActPolicyDetailsForClaimCrp keeps of the group policy's details for the next steps
        UserSession.getInstance().setCorporatePolicyJson("{\"ExtraData\": {\"GetCorporateHCSPolicyDetailsDTO\": [{\"Employee_Name\": \"Ravi Kumar\","
                + " \"Proposer_Name\": \"Acme Group Health\", \"Patient_Name\": \"Ravi Kumar\", \"Relationship\": \"Self\","
                + " \"Age_or_Dob\": \"41/01/01/1985\", \"Gender\": \"M\", \"Product_Name\": \"Acme Group Health\", \"Policy_Start_Date\": \"\","
                + " \"Policy_End_Date\": \"\", \"Address\": \"\", \"Address_1\": \"\", \"Address_2\": \"\", \"Address_3\": \"\", \"Address_4\": \"\","
                + " \"Pincode\": \"\", \"Sum_Insured\": \"300000\"}]}}");
        // USER CORP makes the amount screen register on the group policy.
        Intent open = healthClaim(ActRegisterHealthClaim.class, "2856100000001", "CORP")
                .putExtra("detailsHealthClaimReg", new BasicDetailsHealthClaimReg("9000000004", "ravi@corp.example", "10/06/2026 10:00", "10/06/2026 10:00", "Fever", "Fever"));
        ActRegisterHealthClaim amount = Robolectric.buildActivity(ActRegisterHealthClaim.class, open).setup().get();
        amount.amountField.setText("20000");
        amount.registerButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // "Register"
        assertTrue(dialogMessage().endsWith("Claim No: HC1000001"));
        JsonObject claim = server.records.find("claims", "ClaimRefNo", "HC1000001");
        // The claim is typed CorporateHealth and carries the employee name from the session JSON.
        assertEquals("CorporateHealth", Protocol.text(claim, "Type"));
        assertEquals("Ravi Kumar", Protocol.text(claim, "Employee_Name"));
        assertEquals("41", Protocol.text(claim, "Age"));
        assertEquals("01/01/1985", Protocol.text(claim, "DOB"));
    }

    @Test
    public void documentsNeedATypeAndAtLeastOneImage() {
        // The upload step opened directly with the claim amount and the details that earlier steps
        // pass.
        Intent open = healthClaim(ActRegisterClaimImageUpload.class, HEALTH_NO, "RETAIL").putExtra("claimAmount", "20000")
                .putExtra("detailsHealthClaimReg", new BasicDetailsHealthClaimReg("9000000004", "holder@example.com", "10/06/2026 10:00", "11/06/2026 10:00", "Fever", ""));
        ActRegisterClaimImageUpload upload = Robolectric.buildActivity(ActRegisterClaimImageUpload.class, open).setup().get();
        waitFor("the document tags", () -> upload.docTypes.size() == 2);
        View root = upload.getWindow().getDecorView();
        // No document type is chosen yet, so the camera does not start and a snackbar says why.
        upload.cameraButton.performClick();
        assertEquals("Please select document type.", snackbar(root));
        assertNull(shadowOf(upload).getNextStartedActivityForResult());
        upload.submitButton.performClick();
        // Idle so that any work the submit posted has run before the server is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.records.where("claims").isEmpty());
    }

    @Test
    public void travelTripsNeedTheDelayCoverAndBankDetails() {
        // With the delay cover flag set, a travel policy shows the travel section on the claim
        // screen.
        MyPolicies travel = policy("2999300000000001", "TRAVEL", "2999", "31/12/2099");
        travel.setDelayApplicableFlag("true");
        storePolicies(travel);
        ActRegisterClaim screen = openClaimScreen();
        assertEquals(View.VISIBLE, screen.travelLayout.getVisibility());
        // With no BANK_DETAIL saved, the trips tap asks for bank details, and OK opens
        // ActAddBankDetails.
        screen.travelTripsLayout.performClick();
        assertEquals("Please add bank detail.", dialogMessage());
        clickDialogOk();
        assertEquals(ActAddBankDetails.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Once BANK_DETAIL holds a value, the same tap opens the trip list and passes the policy.
        AppPreferences.INSTANCE.put("BANK_DETAIL", "{\"accountNo\":\"1\"}");
        screen.travelTripsLayout.performClick();
        Intent trips = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.drataro.activity.activities.ActTravelList", trips.getComponent().getClassName());
        assertEquals("2999300000000001", ((MyPolicies) trips.getSerializableExtra("MyPolicies")).getPolicyNo());

        // Clearing the delay flag on the selected policy turns the tap into the flight delay cover
        // message, and no screen starts.
        screen.selectedPolicy.setDelayApplicableFlag("false");
        screen.travelTripsLayout.performClick();
        assertEquals(app.getString(R.string.flight_delay_cover), dialogMessage());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void savesBankDetailsFoundByIfscAndShowsThemAgain() {
        ActAddBankDetails screen = Robolectric.buildActivity(ActAddBankDetails.class).setup().get();
        // The IFSC matches the seeded bank, so the lookup fills bank and branch.
        screen.binding.ifscCodeEdit.setText("BANK0001234");
        screen.binding.getBankDetailsButton.performClick();
        waitFor("the bank", () -> screen.binding.branchNameEdit.getText().toString().equals("Pune Camp"));
        assertEquals("Example Bank", screen.binding.bankNameEdit.getText().toString());
        screen.binding.accountNoEdit.setText("1234567890");
        screen.binding.holderNameEdit.setText("A Holder");
        // With account number and holder name filled, saving closes the screen and stores the
        // details as JSON under BANK_DETAIL.
        screen.binding.saveButton.performClick();
        assertTrue(screen.isFinishing());
        assertTrue(AppPreferences.INSTANCE.getString("BANK_DETAIL", "").contains("\"accountNo\":\"1234567890\""));

        // A new screen reads BANK_DETAIL back and shows the saved branch.
        ActAddBankDetails again = Robolectric.buildActivity(ActAddBankDetails.class).setup().get();
        assertEquals("Pune Camp", again.binding.branchNameEdit.getText().toString());
    }

    @Test
    public void anUnknownIfscCodeFillsNoBank() {
        ActAddBankDetails screen = Robolectric.buildActivity(ActAddBankDetails.class).setup().get();
        // An IFSC not among the seeded banks.
        screen.binding.ifscCodeEdit.setText("NONE0000000");
        screen.binding.getBankDetailsButton.performClick();
        assertEquals("Invalid IFSC code", snackbar(screen.getWindow().getDecorView()));
        assertEquals("", screen.binding.bankNameEdit.getText().toString());
    }

    @Test
    public void registersASupplementaryAmountOnAClaim() {
        // An existing claim on the server; only its reference number is set.
        JsonObject claim = new JsonObject();
        claim.addProperty("ClaimRefNo", "HC1000001");
        server.records.add("claims", claim);
        Intent open = new Intent(app, ActSupplementaryClaim.class).putExtra("myClaim", "HC1000001").putExtra("USER", "RETAIL");
        ActSupplementaryClaim screen = Robolectric.buildActivity(ActSupplementaryClaim.class, open).setup().get();
        screen.binding.edtClaimAmount.setText("4000");
        screen.binding.btnRegister.performClick();
        // The first supplementary claim on HC1000001 gets the number HC1000001-S1.
        assertTrue(dialogMessage().endsWith("Claim No. : HC1000001-S1"));
        clickDialogOk();
        // OK on the confirmation finishes with RESULT_OK, and the server stored the amount against
        // the parent claim number.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("4000", Protocol.text(server.records.find("supplementaryClaims", "claimNo_Var", "HC1000001"), "approxClaimAmount"));
    }
}
