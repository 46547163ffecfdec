/*
 * Tests claim tracking along two paths. In the first, a stored retail policy leads through the
 * policy list to its claims, a claim's details and its history. In the second, a corporate
 * employee's claims lead to their details and a tagged document upload. Claims are added to the
 * server's records in lenient JSON, and policies go into the Room repository or straight into an
 * intent. Each step finds the intent the previous screen started with awaitStarted and builds the
 * next screen from it with launch, so the screens are driven one after another as a user would
 * move through them.
 */
package com.drataro.activity.claims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.activities.ActClaimDetailsCrp;
import com.drataro.activity.activities.ActClaimDetailsHealth;
import com.drataro.activity.activities.ActClaimHistory;
import com.drataro.activity.activities.ActClaimImageUploadCrp;
import com.drataro.activity.activities.ActClaims;
import com.drataro.activity.activities.ActSupplementaryClaim;
import com.drataro.activity.model.ClaimHistory;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.hei.activities.ActDashboard;
import com.drataro.hei.activities.ActTrackMyClaims;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.core.prefs.AppPreferences;
import app.repository.MyPoliciesRepository;

/** Claim tracking: the claims of a stored policy or of a corporate employee, their details and history. */
@RunWith(RobolectricTestRunner.class)
public class ClaimTrackingTest extends ClaimScreens {

    /**
     * Builds a policy with a fixed start date and the given end date. Tests use a far-future end
     * date for a current policy and a past one for an ended policy. The product is the upper-cased
     * type, for example "HEALTH" for "Health".
     */
    static MyPolicies policy(String number, String type, String endDate) {
        MyPolicies policy = new MyPolicies();
        policy.setPolicyNo(number);
        policy.setProduct(type.toUpperCase());
        policy.setProductType(type);
        policy.setProductName(type + " Suraksha");
        policy.setStartDate("01/01/2026");
        policy.setEndDate(endDate);
        return policy;
    }

    /**
     * JsonParser accepts the lenient JSON used here, with unquoted keys and single-quoted strings.
     */
    private void addClaim(String text) {
        server.records.add("claims", JsonParser.parseString(text).getAsJsonObject());
    }

    /**
     * Restricts text lookups to the activity's own content view.
     */
    private static View content(android.app.Activity screen) {
        return screen.findViewById(android.R.id.content);
    }

    @Test
    public void claimsOfAStoredPolicyOpenTheirDetailsAndHistory() {
        addClaim("{PolicyNo: 'H-100', ClaimRefNo: 'CL-1', ClaimType: 'Reimbursment', ClaimStatus: 'Under Review',"
                + " StartDate: '01/01/2026', Product: 'HEALTH', ProductType: 'Health', ProductName: 'Health Suraksha',"
                + " ClaimIntimationDate: '05/02/2026', ProposerName: 'Asha Rao', Hospital: 'City Hospital',"
                + " History: [{H: 'Claim intimated'}, {H: 'Documents received'}]}");
        // A one-slot array lets the observer lambda record the insert's result. The policy list is
        // opened only after the insert reports done, so the policy is already stored when the list
        // reads it.
        boolean[] stored = new boolean[1];
        new MyPoliciesRepository(RuntimeEnvironment.getApplication())
                .insertAll(List.of(policy("H-100", "Health", "31/12/2099"))).observeForever(done -> stored[0] = done);
        await(() -> stored[0]);

        ActTrackMyClaims policies = launch(ActTrackMyClaims.class, null);
        View policyRow = row(policies.findViewById(R.id.rvPolicyListClaims), 0);
        assertEquals("H-100", text(policyRow, R.id.tvPolicyNumber));
        policyRow.findViewById(R.id.textTrackClaim).performClick();
        // awaitStarted returns the intent the policy screen started, and launch builds the claims
        // screen from it.
        ActClaims claims = launch(ActClaims.class, awaitStarted(policies, ActClaims.class));
        // The add-claim button shows for this current policy; the ended policy in the next test
        // hides it.
        assertEquals(View.VISIBLE, claims.binding.addClaimButton.getVisibility());
        View claimRow = row(claims.binding.claimsList, 0);
        assertEquals("CL-1", text(claimRow, R.id.tvClaimNumber));
        assertEquals("Under Review", text(claimRow, R.id.tvStatus));

        claimRow.findViewById(R.id.btnSupplymentaryClaim).performClick();
        // The supplementary-claim screen receives the claim number itself as a string in
        // "myClaim".
        assertEquals("CL-1", awaitStarted(claims, ActSupplementaryClaim.class).getStringExtra("myClaim"));
        claimRow.findViewById(R.id.llDetails).performClick();
        ActClaimDetailsHealth details = launch(ActClaimDetailsHealth.class, awaitStarted(claims, ActClaimDetailsHealth.class));
        // The details are filled in asynchronously, so the test waits for the proposer name.
        await(() -> text(content(details), R.id.tvProposerName).equals("Asha Rao"));
        assertEquals("Asha Rao", text(content(details), R.id.tvProposerName));
        RecyclerView keyValues = details.findViewById(R.id.rvPolicyDetailsKeyValue);
        assertTrue(keyValues.getAdapter().getItemCount() > 0);

        details.findViewById(R.id.rlViewHistory).performClick();
        Intent open = awaitStarted(details, ActClaimHistory.class);
        // Each entry in the claim's History array becomes one step, so there are two here, and row
        // 1 is the second step.
        ArrayList<ClaimHistory> steps = open.getParcelableArrayListExtra("claimHistory");
        assertEquals(2, steps.size());
        ActClaimHistory history = launch(ActClaimHistory.class, open);
        assertEquals("Documents received", text(row(history.binding.rvImages, 1), R.id.tvDetails));
    }

    @Test
    public void anEndedPolicyWithoutClaimsShowsNoneAndOffersNoNewClaim() {
        // The policy goes to the claims screen directly in the "MyPolicies" extra. No claim on the
        // server has H-200, and its end date has passed.
        ActClaims claims = launch(ActClaims.class, new Intent().putExtra("MyPolicies", policy("H-200", "Health", "31/12/2020")));
        await(() -> claims.binding.layoutNodata.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, claims.binding.layoutNodata.getVisibility());
        assertEquals(View.GONE, claims.binding.addClaimButton.getVisibility());
    }

    @Test
    public void corporateClaimsOpenTheirDetailsAndTakeTaggedDocuments() throws Exception {
        // The corporate policy number and email are read from preferences; the server records use
        // the corporate field names, which contain underscores.
        AppPreferences.INSTANCE.put("crpPolicyNo", "GC-9");
        AppPreferences.INSTANCE.put("CRP_EMAIL_ID", "ravi@corp.example");
        server.records.add("corporateClaims", JsonParser.parseString("{Policy_No: 'GC-9', Emp_Id: 'E-7', Claim_Ref_No: 'CC-1',"
                + " Patient_Name: 'Ravi Rao', Proposer_Name: 'Ravi Rao', Claim_Status: 'Approved', Claim_Type: 'Cashless',"
                + " Hospital_Name: 'City Hospital'}").getAsJsonObject());
        server.records.add("hcsTags", JsonParser.parseString("{ProductCode: 'ICHG1', ClaimType: 'HOSPITAL',"
                + " Text: 'Discharge Summary', Value: 'DS'}").getAsJsonObject());

        // Passing "empId" and "policy" instead of a stored policy opens the corporate claims of
        // that employee.
        ActClaims claims = launch(ActClaims.class, new Intent().putExtra("empId", "E-7").putExtra("policy", "GC-9"));
        View claimRow = row(claims.binding.claimsList, 0);
        assertEquals("Ravi Rao", text(claimRow, R.id.tvPolicyName));
        assertEquals("GC-9", text(claimRow, R.id.tvPolicyNumber));
        claimRow.findViewById(R.id.llDetails).performClick();
        ActClaimDetailsCrp details = launch(ActClaimDetailsCrp.class, awaitStarted(claims, ActClaimDetailsCrp.class));
        await(() -> text(content(details), R.id.tvProposerName).equals("Ravi Rao"));
        assertEquals("CC-1", text(content(details), R.id.tvClaimRefNum));

        details.findViewById(R.id.tvUploadDocument).performClick();
        Intent open = awaitStarted(details, ActClaimImageUploadCrp.class);
        assertEquals("CC-1", open.getStringExtra("myClaim"));
        ActClaimImageUploadCrp upload = launch(ActClaimImageUploadCrp.class, open);
        // Waits until the upload screen has selected the tag from the single hcsTags record before
        // the photo is taken and submitted.
        await(() -> "DS".equals(upload.selectedTagValue));
        takePhoto(upload, upload.findViewById(R.id.ivCamera));
        upload.findViewById(R.id.btnSubmitClaim).performClick();
        pressOk("Documents of claim CC-1 submitted successfully.");
        // After the confirmation, the upload screen moves on to the dashboard.
        awaitStarted(upload, ActDashboard.class);
        JsonObject document = server.records.find("corporateClaims", "Claim_Ref_No", "CC-1")
                .getAsJsonArray("Documents").get(0).getAsJsonObject();
        assertEquals("Discharge Summary", document.get("TagText").getAsString());
        // The document is sent with the text of the selected tag, StatusUpdate "True", and the
        // corporate email from preferences as its UserId.
        assertEquals("True", document.get("StatusUpdate").getAsString());
        assertEquals("ravi@corp.example", document.get("UserId").getAsString());
    }
}
