package com.drataro.hei.wearable;

import static com.drataro.hei.wearable.WearScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drataro.activity.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Records;
import stubs.server.StandInServer;

/** Active weeks: the weeks whose steps reach the weekly goal, and the discount chart or the expiry notice. */
@RunWith(RobolectricTestRunner.class)
public class ActiveWeekDetailTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    /**
     * Each test starts its own server in its body, and this closes it after the test.
     */
    @After
    public void stop() {
        server.close();
    }

    /**
     * Builds seven comma-joined JSON day objects, one for each offset from mondayOffset to
     * mondayOffset + 6. Each day has the same step count and 300 calories, dated dd-MM-yyyy. The
     * empty-builder check keeps a comma off the front.
     */
    private static String week(int mondayOffset, int stepsADay) {
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            days.append(days.length() == 0 ? "" : ",").append("{\"MemberId\": \"" + MEMBER + "\", \"HealthCardNo\": \"" + CARD
                    + "\", \"date\": \"" + day(mondayOffset + i, "dd-MM-yyyy") + "\", \"Steps_value\": \"" + stepsADay + "\", \"calorie_value\": \"300\"}");
        }
        return days.toString();
    }

    /**
     * TOTALWEEKACTIVE "1" out of OUTOFWEEK "5" is the 20 % progress asserted later; policyExpired
     * chooses which discount dialog appears.
     */
    private ActiveWeekDetailActivity open(boolean policyExpired) {
        return Robolectric.buildActivity(ActiveWeekDetailActivity.class, new Intent()
                .putExtra("WEARABLE", "GFIT").putExtra("TOTALWEEKACTIVE", "1").putExtra("OUTOFWEEK", "5")
                .putExtra("policyExpired", policyExpired)).setup().get();
    }

    @Test
    public void theWeeksThatReachTheGoalAreShownWithTheirSteps() throws Exception {
        // The offset of this week's Monday. monday - 14 is the Monday two weeks back and monday -
        // 7 is last week's Monday.
        int monday = -daysSinceMonday();
        server = StandInServer.start(Records.of("{\"wearableDays\": [" + week(monday - 14, 8000) + "," + week(monday - 7, 1000) + "]}"));
        selectMember(app, server.records, "5", "70");

        ActiveWeekDetailActivity screen = open(false);

        waitFor("the weeks", () -> screen.findViewById(R.id.rlData).getVisibility() == View.VISIBLE);
        // 56000 = 7 × 8000 and 2100 = 7 × 300, counting only the 8000-step week; the 1000-step
        // week adds nothing.
        assertEquals("56000", ((TextView) screen.findViewById(R.id.txtSteps)).getText().toString());
        assertEquals("2100", ((TextView) screen.findViewById(R.id.txtCalories)).getText().toString());
        // The range runs from the Monday at monday - 14 to the Sunday at monday - 8.
        assertEquals(day(monday - 14, "dd MMM yyyy") + " To " + day(monday - 8, "dd MMM yyyy"),
                ((TextView) screen.findViewById(R.id.txtMonth)).getText().toString());
        assertEquals("KEEP IT UP", ((TextView) screen.findViewById(R.id.txtData)).getText().toString());
        // 1 active week out of 5 gives 1 / 5 × 100 = 20.
        assertEquals(20f, ((CircularProgressBar) screen.findViewById(R.id.mCircleProgressView)).getProgress(), 0f);
        // With a live policy, the discount dialog carries the txtToshow text.
        screen.findViewById(R.id.btnDiscount).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtToshow)).getText().toString().contains("policy specific"));
    }

    @Test
    public void withoutActiveWeeksTheGoalIsUrgedAndAnExpiredPolicyGetsTheExpiryNotice() throws Exception {
        // Only last week is seeded, at 1000 steps a day, so no week reaches the goal.
        server = StandInServer.start(Records.of("{\"wearableDays\": [" + week(-daysSinceMonday() - 7, 1000) + "]}"));
        selectMember(app, server.records, "5", "70");

        ActiveWeekDetailActivity screen = open(true);

        // rlData stays hidden in this case, so the filled txtData text is the signal that the
        // answer arrived.
        waitFor("the answer", () -> ((TextView) screen.findViewById(R.id.txtData)).getText().length() > 0);
        assertEquals("Try to \nreach Goal", ((TextView) screen.findViewById(R.id.txtData)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.rlData).getVisibility());
        // An expired policy brings up a different dialog, one with btnOK and without txtToshow.
        screen.findViewById(R.id.btnDiscount).performClick();
        android.app.Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing() && notice.findViewById(R.id.btnOK) != null);
        assertNull(notice.findViewById(R.id.txtToshow));
    }
}
