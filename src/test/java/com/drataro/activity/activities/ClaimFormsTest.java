/*
 * Checks that a corporate member's claim form opens in ActRenewalUrl. The test starts a server
 * with PolicyRecords.start, stores GROUP_NO as crpPolicyNo and opens ActDownloadClaimFormsList.
 * Once the list holds one row, it lays the list out by hand and clicks the row's name. It then
 * checks the page intent's title and PDF URL.
 */
package com.drataro.activity.activities;

import static com.drataro.activity.activities.MyPoliciesTest.rows;
import static com.drataro.activity.activities.PolicyRecords.GROUP_NO;
import static com.drataro.activity.activities.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.drataro.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.prefs.AppPreferences;
import stubs.server.StandInServer;

/** The claim forms of the corporate member's group policy. */
@RunWith(RobolectricTestRunner.class)
public class ClaimFormsTest {

    private StandInServer server;

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void theGroupPolicysClaimFormsOpenInTheInAppPage() throws Exception {
        // The server is made inside the test, so stop() closes whatever this test started.
        server = PolicyRecords.start(30);
        AppPreferences.INSTANCE.put("crpPolicyNo", GROUP_NO);
        ActDownloadClaimFormsList screen = Robolectric.buildActivity(ActDownloadClaimFormsList.class).setup().get();
        waitFor("the claim forms", () -> rows(screen.formsList) == 1);
        // A list creates its child views only once it is measured and laid out. Width is exactly
        // 1080 and height is unbounded, so every row fits and getChildAt(0) exists.
        screen.formsList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        screen.formsList.layout(0, 0, 1080, screen.formsList.getMeasuredHeight());
        screen.formsList.getChildAt(0).findViewById(R.id.tvPolicyName).performClick();

        // Read with no waiting: the click starts the page by itself.
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActRenewalUrl.class.getName(), page.getComponent().getClassName());
        assertEquals("Reimbursement Claim Form", page.getStringExtra("key"));
        assertEquals("https://www.insurer.example/DownloadCenter/Reimbursement.pdf", page.getStringExtra("url"));
    }
}
