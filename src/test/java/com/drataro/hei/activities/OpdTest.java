package com.drataro.hei.activities;

import static com.drataro.hei.activities.WellScreens.dialogWith;
import static com.drataro.hei.activities.WellScreens.rows;
import static com.drataro.hei.activities.WellScreens.snackbar;
import static com.drataro.hei.activities.WellScreens.started;
import static com.drataro.hei.activities.WellScreens.text;
import static com.drataro.hei.activities.WellScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Map;

import app.core.util.AppState;
import stubs.server.Protocol;
import stubs.server.Records;
import stubs.server.StandInServer;

/** OPD: the health card and cashless UID, a reimbursement claim with its bill, bank details, claim history. */
@RunWith(RobolectricTestRunner.class)
public class OpdTest {

    static final String POLICY = "2805100012345678";
    /**
     * Ravi is the policy holder with OPD enabled. His card HC-11 keys his account, UID and claims.
     */
    static final String MEMBER = "{\"policyNo\": \"" + POLICY + "\", \"id\": 11, \"firstName\": \"Ravi\", \"lastName\": \"Kumar\","
            + " \"gender\": \"Male\", \"dob\": \"1985-04-12\", \"emailId\": \"ravi@example.com\", \"mobileNo\": \"9876543210\","
            + " \"healthCardNo\": \"HC-11\", \"isOPDEnable\": true, \"ispolicyholder\": 1}";
    /**
     * The account has balance 4500 against a limit of 10000. Consultation's 3000 splits into
     * Doctor fee 2000 and Pharmacy 1000. Each vendor's vendorType matches a subcategory name, and
     * the claim test relies on that to narrow the vendor search.
     */
    static final String RECORDS = "{\"insured\": [" + MEMBER + "],"
            + " \"opdAccounts\": [{\"healthCardNo\": \"HC-11\", \"policyNo\": \"" + POLICY + "\", \"balance\": \"4500\", \"limit\": \"10000\","
            + "  \"tncUrl\": \"https://mobility.insurer.example/opd/tnc.html\"}],"
            + " \"opdCategories\": [{\"policyNo\": \"" + POLICY + "\", \"name\": \"Consultation\", \"amount\": \"3000\","
            + "  \"subCategories\": [{\"name\": \"Doctor fee\", \"amount\": \"2000\"}, {\"name\": \"Pharmacy\", \"amount\": \"1000\"}]},"
            + "  {\"policyNo\": \"" + POLICY + "\", \"name\": \"Dental\", \"amount\": \"1500\", \"subCategories\": [{\"name\": \"Dentist\", \"amount\": \"1500\"}]}],"
            + " \"vendors\": [{\"id\": 41, \"name\": \"City Clinic\", \"address\": \"4 FC Road, Pune - 411004\", \"hscId\": \"HCS41\", \"vendorType\": \"Doctor fee\"},"
            + "  {\"id\": 42, \"name\": \"City Pharmacy\", \"address\": \"5 FC Road, Pune - 411004\", \"hscId\": \"HCS42\", \"vendorType\": \"Pharmacy\"}],"
            + " \"opdStates\": [{\"id\": 27, \"name\": \"Maharashtra\"}], \"opdCities\": [{\"id\": 411, \"name\": \"Pune\", \"stateid\": 27}],"
            + " \"accountTypes\": [{\"id\": 1, \"accountType\": \"Savings\"}, {\"id\": 2, \"accountType\": \"Current\"}]}";

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void chooseMember() throws Exception {
        server = StandInServer.start(Records.of(RECORDS));
        WellScreens.chooseMember(app, server.records, JsonParser.parseString(MEMBER).getAsJsonObject(), POLICY);
        // Granted before any screen starts, since the claim test takes a bill photo with the
        // camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        AppState.setEnabled(true); // the image compressor is ready, as the dashboard leaves it
        // FileProvider keeps the roots it read in a static map, which outlives each test's folders
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection opens it; get(null) reads it as a static.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * With hide true the screen shows the health card alone. Either way the call returns only once
     * HC-11 is displayed, which marks the member's data as loaded.
     */
    private ActOPDCashless openCashless(boolean healthCard) {
        Intent open = new Intent(app, ActOPDCashless.class).putExtra("hide", healthCard);
        ActOPDCashless screen = Robolectric.buildActivity(ActOPDCashless.class, open).setup().get();
        waitFor("the health card", () -> text(screen, R.id.tvHealthCardNo).equals("HC-11"));
        return screen;
    }

    @Test
    public void showsTheHealthCardAndGeneratesACashlessUid() {
        ActOPDCashless screen = openCashless(false);
        assertEquals("Ravi Kumar", text(screen, R.id.tvName));
        // The birth date 1985-04-12 shows as 12-Apr-1985. tvOpdRemainBalance shows the limit 10000
        // and tvBalance the balance 4500, both with the rupee sign and no digit grouping.
        assertEquals("DOB: 12-Apr-1985", text(screen, R.id.tvDob));
        assertEquals("\u20B9 10000", text(screen, R.id.tvOpdRemainBalance));
        assertEquals("\u20B9 4500", text(screen, R.id.tvBalance));
        // Generating a UID stores a uuids record for HC-11. The screen shows that same value and
        // relabels the button with re_generate_uid.
        screen.findViewById(R.id.btnUid).performClick();
        waitFor("the UID", () -> screen.findViewById(R.id.llUid).getVisibility() == View.VISIBLE);
        assertEquals(Protocol.text(server.records.find("uuids", "healthCardNo", "HC-11"), "uuid"), text(screen, R.id.tvUuid));
        assertEquals(app.getString(R.string.re_generate_uid), ((MaterialButton) screen.findViewById(R.id.btnUid)).getText().toString());

        // Terms open with the account's tncUrl as the url extra, and the history link starts the
        // claim history screen.
        screen.findViewById(R.id.tvTermsCon).performClick();
        Intent terms = started(screen);
        assertEquals("https://mobility.insurer.example/opd/tnc.html", terms.getStringExtra("url"));
        screen.findViewById(R.id.llViewClaimHistory).performClick();
        assertEquals(ActOPDReimbursementClaimHistory.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void theHealthCardAloneOffersNoCashlessVisit() {
        ActOPDCashless screen = openCashless(true);
        // With hide true the limit, the bottom buttons and the history link are all GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.llLimit).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.llBottam).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.llViewClaimHistory).getVisibility());
    }

    @Test
    public void noUidIsAskedForWithoutBalance() {
        // Changing the seeded record before the screen opens makes the account read a balance of
        // 0.
        server.records.find("opdAccounts", "healthCardNo", "HC-11").addProperty("balance", "0");
        ActOPDCashless screen = openCashless(false);
        // With no balance the UID request stops at a snackbar, and no uuids record is created.
        screen.findViewById(R.id.btnUid).performClick();
        assertEquals("Insufficient balance to use OPD cashless benefit.", snackbar(screen));
        assertTrue(server.records.where("uuids").isEmpty());
    }

    /** A photo from the camera the screen asked for: a small JPEG written to the file it made. */
    private static void takePhoto(Activity screen) throws Exception {
        // The screen started the camera for a result, and that Intent is needed to answer it.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        File shot = null;
        // The screen created an IMG_ file in its files folder for the shot. If several exist, the
        // last one listed is used.
        for (File file : screen.getFilesDir().listFiles()) {
            if (file.getName().startsWith("IMG_")) {
                shot = file;
            }
        }
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // A 40 by 30 bitmap at JPEG quality 90 gives real image bytes for the screen to read.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data Intent makes the screen use the file it named itself.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void claimsAReimbursementWithABillThenSavesTheBankAccount() throws Exception {
        ActOPDReimbursement categories = Robolectric.buildActivity(ActOPDReimbursement.class).setup().get();
        RecyclerView list = categories.findViewById(R.id.rvOpdCat);
        waitFor("the categories", () -> list.getAdapter() != null);
        // Here the balance 4500 is shown with a thousands separator, unlike on the cashless
        // screen.
        assertEquals("OPD Balance: \u20B9 4,500", text(categories, R.id.tvOpdBalance));
        // The first row, Consultation, opens the form, which shows that category's 3000.
        rows(list).get(0).performClick();
        ActOPDReimbursementForm form = Robolectric.buildActivity(ActOPDReimbursementForm.class, started(categories)).setup().get();
        assertEquals("Total OPD balance for Consultation: \u20B9 3,000", text(form, R.id.tvOpdBalance));
        ((Spinner) form.findViewById(R.id.spinner)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();

        // The vendor field starts the picker for a result, passing the chosen subcategory as
        // vendorType.
        form.findViewById(R.id.llVendorName).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("Doctor fee", pick.getStringExtra("vendorType"));
        ActOPDReimbursementAddVendor vendors = Robolectric.buildActivity(ActOPDReimbursementAddVendor.class, pick).setup().get();
        ((EditText) vendors.findViewById(R.id.edtSearchVendor)).setText("city");
        RecyclerView found = vendors.findViewById(R.id.rvOpdVendor);
        waitFor("the vendors", () -> found.getAdapter() != null);
        assertEquals(1, rows(found).size());
        assertEquals("City Clinic", text(rows(found).get(0), R.id.tvName));
        rows(found).get(0).performClick();
        assertTrue(vendors.isFinishing());
        // Picking finishes the picker. Its result code and Intent are handed to the form by hand,
        // since the two activities were built separately.
        shadowOf(form).receiveResult(pick, shadowOf(vendors).getResultCode(), shadowOf(vendors).getResultIntent());
        assertEquals("City Clinic", text(form, R.id.llVendorName));

        form.findViewById(R.id.llBillDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Accepting the picker unchanged keeps today's date, which the claim later stores as
        // LocalDate.now().
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) form.findViewById(R.id.edtBillNumber)).setText("B-1001");
        // Submitting without an amount stops at a snackbar, before any photo is taken.
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter bill amount.", snackbar(form));
        ((EditText) form.findViewById(R.id.edtBillAmount)).setText("1250");
        form.findViewById(R.id.ivCamera).performClick();
        takePhoto(form);
        RecyclerView images = form.findViewById(R.id.rvOPDImages);
        // The captured bill joins the image list asynchronously, so the wait is for an item count
        // of 1.
        waitFor("the bill image", () -> images.getAdapter().getItemCount() == 1);
        form.findViewById(R.id.btnSubmit).performClick();

        // Submission shows a confirmation dialog and stores an opdClaims record for HC-11. The
        // record holds the subcategory name, amount, vendor, ISO date and an image count of 1.
        Dialog uploaded = dialogWith(R.id.btnRight);
        assertEquals("Your bill has been submitted for reimbursement", text(uploaded.findViewById(android.R.id.content), R.id.tvMsg));
        JsonObject claim = server.records.find("opdClaims", "healthCardNo", "HC-11");
        assertEquals("Doctor fee", Protocol.text(claim, "name"));
        assertEquals("1250", Protocol.text(claim, "amount"));
        assertEquals("City Clinic", Protocol.text(claim, "vendorName"));
        assertEquals(LocalDate.now().toString(), Protocol.text(claim, "date"));
        assertEquals("1", Protocol.text(claim, "images"));
        // The dialog's right button finishes the form and starts the bank details screen.
        uploaded.findViewById(R.id.btnRight).performClick();
        Intent bank = started(form);
        assertTrue(form.isFinishing());

        ActAddBankDetailMHS account = Robolectric.buildActivity(ActAddBankDetailMHS.class, bank).setup().get();
        // Waits until both account types have loaded. The first, Savings, stays selected and is
        // the one saved.
        waitFor("the account types", () -> ((Spinner) account.findViewById(R.id.spinnerAccountType)).getCount() == 2);
        // The policy number and health card are filled in from the chosen member.
        assertEquals(POLICY, text(account, R.id.edtPolicyNo));
        assertEquals("HC-11", text(account, R.id.edtHealthCard));
        ((EditText) account.findViewById(R.id.edtAccountNo)).setText("001122334455");
        ((EditText) account.findViewById(R.id.edtBankName)).setText("Example Bank");
        ((EditText) account.findViewById(R.id.edtBranchName)).setText("Pune Camp");
        ((EditText) account.findViewById(R.id.edtIfscCode)).setText("BANK1234567");
        // BANK1234567 is refused as an IFSC code and the screen stays open. BANK0001234, with 0 as
        // its fifth character, is accepted.
        account.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter a valid IFSC code", snackbar(account));
        assertFalse(account.isFinishing());
        ((EditText) account.findViewById(R.id.edtIfscCode)).setText("BANK0001234");
        account.findViewById(R.id.btnSave).performClick();
        waitFor("the saved account", account::isFinishing);
        // The saved record is keyed by memberId 11, Ravi's id.
        JsonObject saved = server.records.find("bankDetails", "memberId", "11");
        assertEquals("001122334455", Protocol.text(saved, "accountNo"));
        assertEquals("Savings", Protocol.text(saved, "accountType"));
    }

    @Test
    public void aSavedBankAccountIsShownAndUpdated() {
        // Seeds a saved account for member 11 before the screen opens, so the form starts filled
        // from it.
        server.records.add("bankDetails", JsonParser.parseString("{\"id\": 5, \"memberId\": 11, \"accountNo\": \"998877\","
                + " \"bankName\": \"Old Bank\", \"branchName\": \"Camp\", \"iFSCCode\": \"OLDB0000001\"}").getAsJsonObject());
        ActAddBankDetailMHS account = Robolectric.buildActivity(ActAddBankDetailMHS.class).setup().get();
        waitFor("the saved account", () -> text(account, R.id.edtAccountNo).equals("998877"));
        waitFor("the account types", () -> ((Spinner) account.findViewById(R.id.spinnerAccountType)).getCount() == 2);
        ((EditText) account.findViewById(R.id.edtBankName)).setText("New Bank");
        // With a record present, saving updates record 5 instead of adding one. A single
        // bankDetails record remains, holding the new bank name.
        account.findViewById(R.id.btnSave).performClick();
        waitFor("the update", account::isFinishing);
        assertEquals(1, server.records.where("bankDetails").size());
        assertEquals("New Bank", Protocol.text(server.records.find("bankDetails", "id", "5"), "bankName"));
    }

    @Test
    public void theClaimHistoryShowsBalancesByCategoryAndTheClaims() {
        // One reimbursement claim for HC-11 is seeded so the claims tab has a row.
        server.records.add("opdClaims", JsonParser.parseString("{\"healthCardNo\": \"HC-11\", \"name\": \"Pharmacy\","
                + " \"paymentType\": \"Reimbursement\", \"date\": \"2026-03-09\", \"amount\": \"1250\"}").getAsJsonObject());
        ActOPDReimbursementClaimHistory history = Robolectric.buildActivity(ActOPDReimbursementClaimHistory.class).setup().get();
        ExpandableListView categories = history.findViewById(R.id.lvCategoryDetails);
        waitFor("the balances", () -> categories.getExpandableListAdapter() != null);
        // The total is the balance 4500 with grouping. The two groups are the two categories, and
        // the first is expanded on open.
        assertEquals("\u20B9 4,500", text(history, R.id.tvTotalAmount));
        assertEquals(2, categories.getExpandableListAdapter().getGroupCount());
        assertTrue(categories.isGroupExpanded(0));
        View consultation = categories.getExpandableListAdapter().getGroupView(0, true, null, categories);
        assertEquals("Consultation", text(consultation, R.id.tvCategory));
        assertEquals("\u20B9 3,000", text(consultation, R.id.tvCategoryAmount));
        // Child 1 of group 0 is Pharmacy, the second subcategory of Consultation.
        View pharmacy = categories.getExpandableListAdapter().getChildView(0, 1, false, null, categories);
        assertEquals("Pharmacy", text(pharmacy, R.id.tvSubCategory));

        ((RadioButton) history.findViewById(R.id.rdLunch)).setChecked(true);
        RecyclerView claims = history.findViewById(R.id.lvClaimDetails);
        assertEquals(View.VISIBLE, history.findViewById(R.id.llOPDHistory).getVisibility());
        View claim = rows(claims).get(0);
        assertEquals("Pharmacy", text(claim, R.id.tvClaimName));
        assertEquals("Reimbursement", text(claim, R.id.tvPaymentType));
        assertEquals("March 09, 2026", text(claim, R.id.tvDate));
        assertEquals("\u20B9 1,250", text(claim, R.id.tvAmount));
    }

    @Test
    public void aClaimHistoryWithoutClaimsSaysSo() {
        ActOPDReimbursementClaimHistory history = Robolectric.buildActivity(ActOPDReimbursementClaimHistory.class).setup().get();
        waitFor("the balances", () -> ((ExpandableListView) history.findViewById(R.id.lvCategoryDetails)).getExpandableListAdapter() != null);
        ((RadioButton) history.findViewById(R.id.rdLunch)).setChecked(true);
        assertEquals(View.VISIBLE, history.findViewById(R.id.tvNoDataClaim).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.llOPDHistory).getVisibility());
    }

    @Test
    public void addsAVendorInAStateAndCity() {
        ActOPDReimbursementAddVenorForm form = Robolectric.buildActivity(ActOPDReimbursementAddVenorForm.class).setup().get();
        Spinner cities = form.findViewById(R.id.spinnerCityId);
        // The form loads the states and fills the city spinner for the first one, Maharashtra,
        // whose only city is Pune.
        waitFor("the cities of the first state", () -> cities.getCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.edtVendorName)).setText("Care Diagnostics");
        ((EditText) form.findViewById(R.id.edtPhoneNo)).setText("9812345678");
        ((EditText) form.findViewById(R.id.edtAddress1)).setText("7 Station Road");
        ((EditText) form.findViewById(R.id.edtAddress2)).setText("Camp");
        ((EditText) form.findViewById(R.id.edtAddress3)).setText("Near Bus Stand");
        ((EditText) form.findViewById(R.id.edtPincode)).setText("41100");
        ((EditText) form.findViewById(R.id.edtLocation)).setText("Camp");
        // A five-digit pincode is refused with enter_valid_pincode and nothing reaches the server;
        // six digits pass.
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals(app.getString(R.string.enter_valid_pincode), snackbar(form));
        assertNull(server.records.find("vendors", "name", "Care Diagnostics"));
        ((EditText) form.findViewById(R.id.edtPincode)).setText("411001");
        ((Spinner) form.findViewById(R.id.spinnerVendorType)).setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.btnSubmit).performClick();
        waitFor("the vendor", () -> server.records.find("vendors", "name", "Care Diagnostics") != null);
        JsonObject vendor = server.records.find("vendors", "name", "Care Diagnostics");
        assertEquals("Diagnosis", Protocol.text(vendor, "vendorType"));
        assertEquals("Pune", Protocol.text(vendor, "city"));
        assertEquals("Maharashtra", Protocol.text(vendor, "state"));
        // The address joins the three lines with commas, then adds the city and pincode after a
        // dash, in the same form as the seeded vendors.
        assertEquals("7 Station Road, Camp, Near Bus Stand, Pune - 411001", Protocol.text(vendor, "address"));
        // the server's answer comes after it stored the vendor; the form closes a second later
        waitFor("the form to close", form::isFinishing);
    }
}
