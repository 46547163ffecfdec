package com.drataro.activity.claims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.drataro.activity.R;
import com.drataro.activity.activities.ActBaggageLoss;
import com.drataro.activity.activities.ActFlightClaimOptions;
import com.drataro.activity.activities.ActTravelDetails;
import com.drataro.activity.activities.ActTravelList;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Travel claims: a trip of a travel policy, the kind of loss, the claim form with its photos. */
@RunWith(RobolectricTestRunner.class)
public class TravelClaimsTest extends ClaimScreens {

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

    @Test
    public void baggageLossOfATripIsFiledWithItsPhotoAndAcknowledged() throws Exception {
        server.records.add("travelPlans", json("{customer_email: '" + USER + "', PolicyNo: 'T-2001', origin_airport: 'BOM',"
                + " destination_airport: 'DXB', flight_date: '10/03/2026', airline: 'Air X', flight_no: 'AX101', TripID: '7'}"));
        ActTravelList trips = launch(ActTravelList.class, new Intent().putExtra("MyPolicies", travelPolicy()));
        View trip = row(trips.travelsList, 0);
        assertEquals("BOM - DXB", text(trip, R.id.tvOriginDestination));
        assertEquals("Your 1 recent plans/trips", trips.countView.getText().toString());

        trip.findViewById(R.id.llMain).performClick();
        ActTravelDetails details = launch(ActTravelDetails.class, awaitStarted(trips, ActTravelDetails.class));
        assertEquals("Air X-AX101", text(details.findViewById(android.R.id.content), R.id.tvFlightDetails));
        details.claimButton.performClick();
        ActFlightClaimOptions options = launch(ActFlightClaimOptions.class, awaitStarted(details, ActFlightClaimOptions.class));
        options.baggageLossView.performClick();
        ActBaggageLoss form = launch(ActBaggageLoss.class, awaitStarted(options, ActBaggageLoss.class));

        form.findViewById(R.id.tvDateTimeLoss).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String lossDate = ((EditText) form.findViewById(R.id.tvDateTimeLoss)).getText().toString();
        assertTrue(lossDate, lossDate.matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
        ((EditText) form.findViewById(R.id.edtCost)).setText("15000");
        ((EditText) form.findViewById(R.id.edtLossDetails)).setText("Suitcase missing at the belt");
        takePhoto(form, form.findViewById(R.id.ivCamera));
        form.findViewById(R.id.btnSubmitStep3).performClick();

        pressOk("Claim No. : TRV00001");
        pressOk("Your baggage loss claim is registered.");
        JsonObject claim = server.records.find("travelClaims", "ClaimNumber", "TRV00001");
        assertEquals("baggage", claim.get("NatureofLoss").getAsString());
        assertEquals(lossDate.split(" ")[0], claim.get("LossDate").getAsString());
        assertEquals("Asha Rao", claim.get("InsuredName").getAsString());
        JsonObject photo = server.records.find("claimDocuments", "ClaimNo", "TRV00001");
        assertNotNull(photo);
        assertEquals("Baggage Loss", photo.get("ClaimDocType").getAsString());
        assertEquals("T-2001", photo.get("PolicyNo").getAsString());
    }
}
