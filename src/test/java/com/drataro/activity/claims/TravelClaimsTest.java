/*
 * Checks the travel claim screens. One test picks a trip of a travel policy and files a baggage
 * loss from it, and others file passport and document losses directly. The rest register a flight
 * delay claim with bank details and upload a motor claim document from a notification. Each test
 * fills the forms through their views and answers the dialogs. It then reads what the server
 * records hold for the claim and its first document.
 */
package com.drataro.activity.claims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.drataro.activity.R;
import com.drataro.activity.activities.ActBaggageLoss;
import com.drataro.activity.activities.ActBankDetailsForNotification;
import com.drataro.activity.activities.ActDocumentLoss;
import com.drataro.activity.activities.ActMotorDocumentNoti;
import com.drataro.activity.activities.ActPassportLoss;
import com.drataro.activity.activities.ActTravelDocumentNoti;
import com.drataro.activity.activities.ActFlightClaimOptions;
import com.drataro.activity.activities.ActTravelDetails;
import com.drataro.activity.activities.ActTravelList;
import com.drataro.activity.eventbus.NewLocationFound;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.prefs.AppPreferences;
import stubs.server.Protocol;

/** Travel claims: a trip of a travel policy, the kind of loss, the claim form with its photos. */
@RunWith(RobolectricTestRunner.class)
public class TravelClaimsTest extends ClaimScreens {

    /**
     * Builds the travel policy T-2001 that the tests pass as the MyPolicies extra; the trip record
     * below uses the same policy number.
     */
    private static MyPolicies travelPolicy() {
        MyPolicies policy = new MyPolicies();
        policy.setPolicyNo("T-2001");
        policy.setProduct("TRAVEL");
        policy.setProductType("Travel");
        policy.setProductName("Travel Guard");
        policy.setStartDate("01/01/2026");
        policy.setEndDate("31/12/2099");
        return policy;
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** The first document the server keeps with a claim. */
    private JsonObject document(String claimNo) {
        // Finds the claim by ClaimRefNo in the server's claims records and takes element 0 of its
        // Documents array, so a claim with no uploaded document fails the test here.
        return server.records.find("claims", "ClaimRefNo", claimNo).getAsJsonArray("Documents").get(0).getAsJsonObject();
    }

    @Test
    public void baggageLossOfATripIsFiledWithItsPhotoAndAcknowledged() throws Exception {
        // The trip is tied to the signed-in USER and to policy T-2001, the policy the list screen
        // is opened with.
        server.records.add("travelPlans", json("{customer_email: '" + USER + "', PolicyNo: 'T-2001', origin_airport: 'BOM',"
                + " destination_airport: 'DXB', flight_date: '10/03/2026', airline: 'Air X', flight_no: 'AX101', TripID: '7'}"));
        ActTravelList trips = launch(ActTravelList.class, new Intent().putExtra("MyPolicies", travelPolicy()));
        View trip = row(trips.travelsList, 0);
        assertEquals("BOM - DXB", text(trip, R.id.tvOriginDestination));
        assertEquals("Your 1 recent plans/trips", trips.countView.getText().toString());

        trip.findViewById(R.id.llMain).performClick();
        ActTravelDetails details = launch(ActTravelDetails.class, awaitStarted(trips, ActTravelDetails.class));
        // The airline and flight number of the trip record are joined with a dash.
        assertEquals("Air X-AX101", text(details.findViewById(android.R.id.content), R.id.tvFlightDetails));
        details.claimButton.performClick();
        ActFlightClaimOptions options = launch(ActFlightClaimOptions.class, awaitStarted(details, ActFlightClaimOptions.class));
        options.baggageLossView.performClick();
        ActBaggageLoss form = launch(ActBaggageLoss.class, awaitStarted(options, ActBaggageLoss.class));

        String lossDate = pickLossDateTime(form, R.id.tvDateTimeLoss);
        // The picked value has the shape dd/MM/yyyy HH:mm, which the later checks rely on when
        // they split it at the space.
        assertTrue(lossDate, lossDate.matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
        ((EditText) form.findViewById(R.id.edtCost)).setText("15000");
        ((EditText) form.findViewById(R.id.edtLossDetails)).setText("Suitcase missing at the belt");
        // takePhoto attaches the image that the server later keeps as the claim's first document.
        takePhoto(form, form.findViewById(R.id.ivCamera));
        form.findViewById(R.id.btnSubmitStep3).performClick();

        // Two dialogs come in order, the claim number and then the registration notice, and each
        // is answered before the next.
        pressOk("Claim No. : TRV00001");
        pressOk("Your baggage loss claim is registered.");
        JsonObject claim = server.records.find("travelClaims", "ClaimNumber", "TRV00001");
        assertEquals("baggage", claim.get("NatureofLoss").getAsString());
        // Only the date part before the space reaches the server as LossDate.
        assertEquals(lossDate.split(" ")[0], claim.get("LossDate").getAsString());
        assertEquals("Asha Rao", claim.get("InsuredName").getAsString());
        JsonObject photo = document("TRV00001");
        assertEquals("Baggage Loss", photo.get("ClaimDocType").getAsString());
        assertEquals("T-2001", photo.get("PolicyNo").getAsString());
    }

    /** Opens the screen's loss date picker and takes the date and time it offers. */
    private static String pickLossDateTime(android.app.Activity form, int field) {
        // Clicking the field opens the picker; idling the main looper lets it show before
        // getLatestDialog reads it.
        form.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The second idle lets the positive button's callback write the chosen date and time into
        // the field before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((EditText) form.findViewById(field)).getText().toString();
    }

    @Test
    public void passportLossIsFiledWithThePassportNumber() throws Exception {
        // The passport form is opened straight from a policy, with no trip chosen.
        ActPassportLoss form = launch(ActPassportLoss.class, new Intent().putExtra("MyPolicies", travelPolicy()));
        String lossDate = pickLossDateTime(form, R.id.tvDateTimeLoss);
        ((EditText) form.findViewById(R.id.edtCost)).setText("4000");
        ((EditText) form.findViewById(R.id.edtPassNumber)).setText("Z1234567");
        ((EditText) form.findViewById(R.id.edtPassDetails)).setText("Lost at the hotel");
        takePhoto(form, form.findViewById(R.id.ivCamera));
        form.findViewById(R.id.btnSubmit).performClick();

        pressOk("Claim No. : TRV00001");
        pressOk("Document uploaded for claim TRV00001");
        JsonObject claim = server.records.find("travelClaims", "ClaimNumber", "TRV00001");
        assertEquals("document", claim.get("NatureofLoss").getAsString());
        assertEquals("Z1234567", claim.get("PassportNo").getAsString());
        // Index 1 after the split is the HH:mm part, which the server keeps as LossTime.
        assertEquals(lossDate.split(" ")[1], claim.get("LossTime").getAsString());
        // NotificationTime is not entered on the form, so only its HH:mm shape is checked, not its
        // value.
        assertTrue(claim.toString(), Protocol.text(claim, "NotificationTime").matches("\\d\\d:\\d\\d"));
        assertEquals("Document Loss", document("TRV00001").get("ClaimDocType").getAsString());
    }

    @Test
    public void documentLossFormAsksForTheDocumentTypeBeforeItIsConfirmed() throws Exception {
        // This form uses another date picker, whose OK button is found by its library's own id,
        // and it sets a date with no time.
        ActDocumentLoss form = launch(ActDocumentLoss.class, new Intent().putExtra("MyPolicies", travelPolicy()));
        form.findViewById(R.id.tvDateTimeLoss).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The field holds only dd/MM/yyyy here, unlike the baggage and passport forms.
        assertTrue(text(form.findViewById(android.R.id.content), R.id.tvDateTimeLoss).matches("\\d\\d/\\d\\d/\\d{4}"));
        ((EditText) form.findViewById(R.id.edtLossDetails)).setText("Visa lost with the wallet");
        takePhoto(form, form.findViewById(R.id.ivCamera));

        form.findViewById(R.id.btnSubmit).performClick();
        // Submitting with no document type chosen stops at a snackbar. The spinner is then set and
        // the main looper idled so the selection takes effect before the second submit.
        assertEquals("Please Select Document Type", snackbar(form));
        ((Spinner) form.findViewById(R.id.spnDocType)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.btnSubmit).performClick();
        // After the success dialog the form finishes itself.
        pressOk("Your claim registration is finished successfully.");
        assertTrue(form.isFinishing());
    }

    @Test
    public void flightDelayClaimTakesTheBankAccountThenAsksForTheBoardingPass() {
        // This bank record, keyed by IFSC, is what the lookup below is expected to return.
        server.records.add("banks", json("{IFSC: 'ABCD0001234', BankName: 'Example Bank', BranchName: 'Fort'}"));
        // The extras carry a claim offer for policy T-9 with a claim amount of 800 and the user's
        // acceptance; the amount is checked below as ClaimedAmount.
        Intent offer = new Intent().putExtra("PolicyNumber", "T-9").putExtra("ClaimNo", "C-5").putExtra("ClaimAmount", "800")
                .putExtra("TripId", "3").putExtra("UserAccetptanceFlag", "True");
        ActBankDetailsForNotification form = launch(ActBankDetailsForNotification.class, offer);
        ((EditText) form.findViewById(R.id.edtIFSCCode)).setText("ABCD0001234");
        form.findViewById(R.id.btnGetBankDetails).performClick();
        // The lookup answers asynchronously, so the test waits for the bank name before it reads
        // the branch.
        await(() -> ((EditText) form.findViewById(R.id.edtBankName)).getText().length() > 0);
        assertEquals("Fort", ((EditText) form.findViewById(R.id.edtBranchName)).getText().toString());
        ((EditText) form.findViewById(R.id.edtAccountNo)).setText("001122334455");
        ((EditText) form.findViewById(R.id.edtHolderName)).setText("Asha Rao");
        form.findViewById(R.id.btnSave).performClick();

        pressOk("Claim No. : FLT00001");
        // After the claim number dialog, the form starts the boarding pass upload screen with the
        // new claim number and the policy number as extras.
        Intent boardingPass = awaitStarted(form, ActTravelDocumentNoti.class);
        assertEquals("FLT00001", boardingPass.getStringExtra("myClaim"));
        assertEquals("T-9", boardingPass.getStringExtra("policyNo"));
        JsonObject claim = server.records.find("flightClaims", "Claim_Number", "FLT00001");
        assertEquals("001122334455", claim.get("AccountNumber").getAsString());
        assertEquals("800", claim.get("ClaimedAmount").getAsString());
        // The entered account is also saved in the BANK_DETAIL preference.
        assertTrue(AppPreferences.INSTANCE.getString("BANK_DETAIL", "").contains("001122334455"));
    }

    @Test
    public void rcCopyOfAMotorClaimFromANotificationIsUploadedWithItsPlace() throws Exception {
        // A claim record with ClaimRefNo C-77 must exist so that document can find the uploaded
        // file under it.
        server.records.add("claims", json("{PolicyNo: 'P-100', ClaimRefNo: 'C-77', ClaimStatus: 'Registered', ProductType: 'Motor'}"));
        ActMotorDocumentNoti upload = launch(ActMotorDocumentNoti.class,
                new Intent().putExtra("policyNo", "P-100").putExtra("myClaim", "C-77"));
        Location here = new Location("gps");
        here.setLatitude(18.52);
        here.setLongitude(73.85);
        // The location is posted before the photo and the submit, so the uploaded document already
        // carries latitude 18.52.
        EventBus.getDefault().post(new NewLocationFound(here));
        takePhoto(upload, upload.findViewById(R.id.ivCamera));
        upload.findViewById(R.id.btnSubmitStep3).performClick();

        pressOk("Document uploaded for claim C-77");
        JsonObject photo = document("C-77");
        assertEquals("RC Book", photo.get("ClaimDocType").getAsString());
        assertEquals("18.52", photo.get("Latitude").getAsString());
        // The upload screen closes itself once the upload is acknowledged.
        assertTrue(upload.isFinishing());
    }
}
