package com.drataro.activity.claims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.Spinner;

import com.drataro.activity.R;
import com.drataro.activity.activities.ActClaimDetailsHealth;
import com.drataro.activity.activities.ActRenewalUrl;
import com.drataro.activity.model.Claims;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** A retail claim's details: documents for the claim, the computation sheet and the claim tracker. */
@RunWith(RobolectricTestRunner.class)
public class ClaimDetailsTest extends ClaimScreens {

    private ActClaimDetailsHealth open(String claimNo, String productType) {
        server.records.add("claims", JsonParser.parseString("{PolicyNo: 'P-1', ClaimRefNo: '" + claimNo + "', ClaimType: 'Cashless',"
                + " ClaimStatus: 'Open', StartDate: '01/01/2026', ProductType: '" + productType + "', ProposerName: 'Asha Rao',"
                + " ClaimIntimationDate: '05/02/2026', History: []}").getAsJsonObject());
        Claims claim = new Claims("P-1", claimNo, "Cashless", "Open", "01/01/2026", productType.toUpperCase(), productType,
                productType + " Suraksha", "05/02/2026");
        ActClaimDetailsHealth details = launch(ActClaimDetailsHealth.class, new Intent().putExtra("myClaim", claim));
        await(() -> ((Spinner) details.findViewById(R.id.spnDocType)).getCount() == 1);
        return details;
    }

    @Test
    public void healthClaimDocumentsGoUpTaggedWithTheirType() throws Exception {
        server.records.add("hcsTags", JsonParser.parseString("{ProductCode: 'ICHG1', ClaimType: 'HOSPITAL',"
                + " Text: 'Hospital Bill', Value: 'HB'}").getAsJsonObject());
        ActClaimDetailsHealth details = open("CL-5", "Health");
        assertEquals(View.GONE, details.findViewById(R.id.llEmailComputation).getVisibility());
        takePhoto(details, details.findViewById(R.id.ivCamera));
        details.findViewById(R.id.btnSave).performClick();
        pressOk("Documents uploaded successfully");
        JsonObject document = server.records.find("claimDocuments", "ClaimNumber", "CL-5");
        assertEquals("HB", document.get("TagValue").getAsString());
        assertEquals(USER, document.get("UserId").getAsString());
    }

    @Test
    public void motorClaimOpensItsTrackerAndMailsItsComputationSheet() {
        server.records.add("motorDocTypes", JsonParser.parseString("{DocType: 'RC Copy'}").getAsJsonObject());
        ActClaimDetailsHealth details = open("MC-3", "Motor");
        details.findViewById(R.id.rlTrack).performClick();
        String url = awaitStarted(details, ActRenewalUrl.class).getStringExtra("url");
        assertTrue(url, url.contains("claimno=" + Base64.encodeToString("MC-3".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)));

        details.findViewById(R.id.llEmailComputation).performClick();
        pressOk("The computation sheet will be mailed to " + USER);
        assertEquals("MC-3", server.records.find("computationRequests", "EmailId", USER).get("ClaimNo").getAsString());
        assertTrue(details.isFinishing());
    }
}
