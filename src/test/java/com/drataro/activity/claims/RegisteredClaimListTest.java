/*
 * Checks that a health claim registered through the claim form then appears in the claims list of
 * its policy. The test seeds the server records and the local policy store. It opens the
 * registration screen at its amount step, with the member, hospital and details passed as intent
 * extras, and confirms the registration. It then walks from the policy list to the claims screen.
 * The database is closed before and after the test, so the stored policies belong to this test
 * alone.
 */
package com.drataro.activity.claims;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.drataro.activity.TestApp;
import com.drataro.activity.R;
import com.drataro.activity.activities.ActClaims;
import com.drataro.activity.activities.ActRegisterHealthClaim;
import com.drataro.activity.model.BasicDetailsHealthClaimReg;
import com.drataro.activity.model.FamilyClaim;
import com.drataro.activity.model.HcsHospitalDetails;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.hei.activities.ActTrackMyClaims;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.repository.MyPoliciesRepository;

/** A claim registered in the app is listed with its policy's claims. */
@RunWith(RobolectricTestRunner.class)
public class RegisteredClaimListTest extends ClaimScreens {

    private static final String POLICY = "2856100012345678";

    /** The stored policies are this test's own: none an earlier test left open, none left for the next. */
    @Before
    @After
    public void closeDatabase() {
        TestApp.closeDatabase();
    }

    @Test
    public void aRegisteredClaimIsTrackedUnderItsPolicy() {
        // The insured's ID EID-1 and the hospital ID H-9 are the same IDs that the intent extras
        // below carry, so the registration refers to records the server holds.
        server.records.add("policies", JsonParser.parseString("{PolicyNo: '" + POLICY + "', Product: 'HEALTH', ProductType: 'Health',"
                + " ProductName: 'Health Suraksha', StartDate: '01/01/2026', EndDate: '31/12/2099',"
                + " InsuredDetails: [{HdfcErgoID: 'EID-1', InsuredFirstName: 'Asha'}]}").getAsJsonObject());
        server.records.add("hcsHospitals", JsonParser.parseString("{HospitalID: 'H-9', HospitalName: 'City Care Hospital'}").getAsJsonObject());
        MyPolicies policy = ClaimTrackingTest.policy(POLICY, "Health", "31/12/2099");
        boolean[] stored = new boolean[1];
        // insertAll reports completion through an observed value. The one-element array lets the
        // lambda set a flag that await then polls, so no screen is launched before the policy is
        // stored.
        new MyPoliciesRepository(RuntimeEnvironment.getApplication()).insertAll(List.of(policy)).observeForever(done -> stored[0] = done);
        await(() -> stored[0]);

        // the claim's amount, after its member, hospital and details were chosen
        ActRegisterHealthClaim amount = launch(ActRegisterHealthClaim.class, new Intent().putExtra("MyPolicies", policy)
                .putExtra("family", new FamilyClaim("EID-1", "Asha Rao", "Self", "01/01/1980", "F"))
                .putExtra("hcsHospital", new HcsHospitalDetails("City Care Hospital", "2 Main Road", "Maharashtra", "Pune", "02012345678", "H-9"))
                .putExtra("USER", "RETAIL")
                .putExtra("detailsHealthClaimReg", new BasicDetailsHealthClaimReg("9000000004", USER, "10/06/2026 10:00", "10/06/2026 10:00", "Fever", "Fever")));
        amount.amountField.setText("20000");
        amount.registerButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // "Register"
        // HC1000001, the claim number in this dialog, is the number asserted on the claims list
        // below.
        pressOk("Claim No: HC1000001");

        ActTrackMyClaims policies = launch(ActTrackMyClaims.class, null);
        // Clicking track on the first policy row starts the claims screen. awaitStarted hands back
        // its intent, and launch opens the screen with it.
        row(policies.findViewById(R.id.rvPolicyListClaims), 0).findViewById(R.id.textTrackClaim).performClick();
        ActClaims claims = launch(ActClaims.class, awaitStarted(policies, ActClaims.class));
        View claim = row(claims.binding.claimsList, 0);
        assertEquals("HC1000001", text(claim, R.id.tvClaimNumber));
        assertEquals("Health Suraksha", text(claim, R.id.tvPolicyName));
        assertEquals("Registered", text(claim, R.id.tvStatus));
    }
}
