package com.drataro.activity.activities;

import static com.drataro.activity.activities.PolicyRecords.HEALTH_NO;
import static com.drataro.activity.activities.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drataro.activity.R;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.prefs.AppPreferences;
import stubs.server.Protocol;
import stubs.server.StandInServer;

/** What the linked policies' rows carry on to a policy's screens: the e-KYC link, a travel policy's trips. */
@RunWith(RobolectricTestRunner.class)
public class LinkedPolicyRowsTest {

    private StandInServer server;

    @After
    public void stop() {
        // stop() dereferences server, so every test must have started one before it ends, or this
        // line throws and the database stays open.
        server.close();
        Screens.closeDatabase();
    }

    /** My Policies after the linked policies came from the server, as the home screen stores them. */
    private ActMyPolicies fetched(int rows) {
        ActMyPolicies screen = Robolectric.buildActivity(ActMyPolicies.class).setup().get();
        // The fetch is asynchronous, so the list is only read after the wait on the next line.
        screen.fetchMyPolicies(false);
        // Polls until the recycler holds exactly the given count: the seeded records give two
        // rows, and the travel test's extra linked policy makes three.
        waitFor("the linked policies", () -> MyPoliciesTest.rows(screen.myPoliciesRecycler) == rows);
        return screen;
    }

    @Test
    public void linkAadhaarOpensTheEKycPageOfThePolicy() throws Exception {
        server = PolicyRecords.start(30);
        ActMyPolicies policies = fetched(2);
        // Tapping the details area of the health policy's row starts the non-motor details screen,
        // and that intent builds the activity below.
        MyPoliciesTest.row(policies.myPoliciesRecycler, HEALTH_NO).findViewById(R.id.llDetails).performClick();
        ActPolicyDetailsNonMotor details = Robolectric.buildActivity(ActPolicyDetailsNonMotor.class,
                shadowOf(policies).getNextStartedActivity()).setup().get();

        details.findViewById(R.id.tvLinkAadhar).performClick();
        Intent page = shadowOf(details).getNextStartedActivity();
        assertEquals(ActRenewalUrl.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        // The link carries the policy number and the source encrypted. The test cuts out the text
        // between "PolicyNo=" (9 characters) and "&Source=", and everything after "&Source=" (8
        // characters), then decrypts each part with Protocol.
        assertEquals(HEALTH_NO, Protocol.decrypt(url.substring(url.indexOf("PolicyNo=") + 9, url.indexOf("&Source="))));
        assertEquals("IPO", Protocol.decrypt(url.substring(url.indexOf("&Source=") + 8)));
    }

    @Test
    public void aTravelPolicysTripsOpenFromTheClaimScreen() throws Exception {
        server = PolicyRecords.start(30);
        // The travel policy runs from two days before to twenty days after the test day, so it is
        // current whenever the test runs.
        server.records.add("policies", JsonParser.parseString("{PolicyNo: 'T-2001', Product: 'TRAVEL', ProductName: 'Travel Guard',"
                + " ProductType: 'TRAVEL', StartDate: '" + PolicyRecords.day(-2) + "', EndDate: '" + PolicyRecords.day(20) + "',"
                + " No_Of_Insured: '1', Delay_Applicable_Flag: 'true'}").getAsJsonObject());
        // The linked record ties the travel policy to the test mobile, which is why the list then
        // holds three rows.
        server.records.add("linkedPolicies", JsonParser.parseString("{PolicyNo: 'T-2001', MobileNo: '" + PolicyRecords.MOBILE + "'}")
                .getAsJsonObject());
        fetched(3);
        // Bank details are stored in preferences as a JSON string before the claim screen is
        // built.
        AppPreferences.INSTANCE.put("BANK_DETAIL", "{\"AccountNo\": \"001122334455\", \"IFSC\": \"BANK0001234\"}");

        // the policy's "Initiate claim" option
        ActRegisterClaim claim = Robolectric.buildActivity(ActRegisterClaim.class, new Intent().putExtra("policyNo", "T-2001")).setup().get();
        // The claim screen looks the policy up from its "policyNo" extra asynchronously. The trips
        // row is tapped only once selectedPolicy is the travel policy.
        waitFor("the travel policy", () -> claim.selectedPolicy != null && claim.selectedPolicy.getPolicyNo().equals("T-2001"));
        claim.findViewById(R.id.rlMyTravelTrips).performClick();
        Intent trips = shadowOf(claim).getNextStartedActivity();
        assertEquals(ActTravelList.class.getName(), trips.getComponent().getClassName());
        // The trips screen gets the whole MyPolicies entity as a Serializable extra, not just its
        // number.
        assertEquals("T-2001", ((MyPolicies) trips.getSerializableExtra("MyPolicies")).getPolicyNo());
    }
}
