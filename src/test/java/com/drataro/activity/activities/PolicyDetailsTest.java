package com.drataro.activity.activities;

import static com.drataro.activity.activities.PolicyRecords.GROUP_NO;
import static com.drataro.activity.activities.PolicyRecords.HEALTH_NO;
import static com.drataro.activity.activities.PolicyRecords.MOTOR_NO;
import static com.drataro.activity.activities.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drataro.activity.R;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.hei.activities.ActDownloadCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.prefs.AppPreferences;
import app.repository.PolicyDetailsRepository;
import stubs.server.StandInServer;

/** Policy details: motor (server, then the cached copy), health, and the corporate member's group policy. */
@RunWith(RobolectricTestRunner.class)
public class PolicyDetailsTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = PolicyRecords.start(30);
    }

    @After
    public void stop() {
        server.close();
        Screens.closeDatabase();
    }

    private <T extends android.app.Activity> T open(Class<T> screen, String policyNo) {
        Intent intent = new Intent().putExtra("MyPolicies", PolicyRecords.policy(server, policyNo));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void motorDetailsComeFromTheServerAndLaterFromTheStoredCopy() {
        ActPolicyDetailsMotor screen = open(ActPolicyDetailsMotor.class, MOTOR_NO);
        // Details load asynchronously, so the engine number is polled until the server's value is
        // shown.
        waitFor("the vehicle details", () -> text(screen, R.id.tvEngineNo).equals("ENG-77"));
        assertEquals("MH01AB1234", text(screen, R.id.tvVehicleRegNo2));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.scrollView).getVisibility());

        // The first screen's intent is reused, so the second screen opens with the same policy
        // record.
        Intent reopen = screen.getIntent();
        // Fetching through the repository stores the details; the condition accepts any result, so
        // this only waits for the fetch to finish.
        Screens.await(new PolicyDetailsRepository(screen).getPolicyDetails(MOTOR_NO, "2311"), stored -> true);
        // With the server record removed, the chassis number on the second screen can only come
        // from the stored copy.
        server.records.remove("policies", "PolicyNo", MOTOR_NO);
        ActPolicyDetailsMotor again = Robolectric.buildActivity(ActPolicyDetailsMotor.class, reopen).setup().get();
        waitFor("the stored details", () -> text(again, R.id.tvChassisNo).equals("CH-88"));
    }

    @Test
    public void healthDetailsShowTheMembersAndLeadToTheDownloadCenter() {
        ActPolicyDetailsNonMotor screen = open(ActPolicyDetailsNonMotor.class, HEALTH_NO);
        waitFor("the proposer", () -> text(screen, R.id.tvName).equals("A Holder"));
        // The health claim pager holds two member pages.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.vpHealthClaim)).getAdapter().getCount());

        screen.findViewById(R.id.rlCoverageDetails).performClick();
        RecyclerView coverage = screen.findViewById(R.id.rvCoverageDetails);
        // Measure and layout create the coverage rows; row 1's text carries a clickable span whose
        // first onClick is called directly, as a tap would.
        coverage.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        coverage.layout(0, 0, 1080, coverage.getMeasuredHeight());
        TextView forms = coverage.getChildAt(1).findViewById(R.id.txtKeyCoverage);
        ((Spanned) forms.getText()).getSpans(0, forms.length(), ClickableSpan.class)[0].onClick(forms);

        Intent center = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActDownloadCenter.class.getName(), center.getComponent().getClassName());
        // The download center gets the policy number under the "url" extra, next to the product
        // code.
        assertEquals(HEALTH_NO, center.getStringExtra("url"));
        assertEquals("2856", center.getStringExtra("productCode"));
    }

    @Test
    public void theGroupPolicyIsShownForTheCorporateLoginAndItsMembersCanClaim() {
        // The corporate screen needs no policy record: it loads the group policy from the id and
        // password extras, and empId ends up holding E100, the part of the id after the slash.
        Intent login = new Intent().putExtra("id", "crp.user/E100").putExtra("password", "secret");
        ActPolicyDetailsCorporate screen = Robolectric.buildActivity(ActPolicyDetailsCorporate.class, login).setup().get();
        waitFor("the group policy", () -> text(screen, R.id.tvPolicyNumber).equals(GROUP_NO));
        assertEquals("Corp Group Health", text(screen, R.id.tvPolicyName));
        assertEquals("E100", AppPreferences.INSTANCE.getString("empId", ""));

        ViewPager members = screen.findViewById(R.id.vpHealthClaim);
        // Laying out the pager creates page 0, whose register button opens the claim screen with
        // the group policy record.
        members.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        members.layout(0, 0, 1080, members.getMeasuredHeight());
        members.getChildAt(0).findViewById(R.id.btnRegister).performClick();
        Intent claim = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActPolicyDetailsForClaimCrp.class.getName(), claim.getComponent().getClassName());
        assertEquals(GROUP_NO, ((MyPolicies) claim.getSerializableExtra("MyPolicies")).getPolicyNo());

        screen.findViewById(R.id.btnDownloadForms).performClick();
        assertEquals("com.drataro.activity.activities.ActDownloadClaimFormsList",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRuralPolicyPagesLinksOpenTheInAppPage() {
        ActRuralPolicy screen = Robolectric.buildActivity(ActRuralPolicy.class).setup().get();
        TextView info = screen.findViewById(R.id.textClickInfo);
        ((Spanned) info.getText()).getSpans(0, info.length(), ClickableSpan.class)[0].onClick(info);

        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActRenewalUrl.class.getName(), page.getComponent().getClassName());
        assertEquals("PMFBY - Crop Info", page.getStringExtra("key"));
        assertEquals(screen.getString(R.string.link_pmfby_first), page.getStringExtra("url"));
    }
}
