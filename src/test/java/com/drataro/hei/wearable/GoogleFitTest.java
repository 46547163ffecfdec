package com.drataro.hei.wearable;

import static com.drataro.hei.wearable.WearScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.drataro.activity.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.dialog.TimeRangeSheet;
import app.onboarding.SyncPrefs;
import stubs.server.Records;
import stubs.server.StandInServer;

/** Google Fit: after sign-in the finished days of Fit's history go to the server, and the week shows them. */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(Records.of("{}"));
    }

    @After
    public void stop() {
        server.close();
    }

    /** Fit's history of a day some days back: 1000 steps and 50.4 calories for each day back. */
    private static void recordDay(GoogleSignInAccount account, int daysBack) {
        // The data point runs from 10:00 to 11:00 on that day, inside the day. For daysBack = 7 it
        // holds 7000 steps and 50.4 × 7 = 352.8 calories.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DATE, -daysBack);
        at.set(Calendar.HOUR_OF_DAY, 10);
        long start = at.getTimeInMillis(), end = start + TimeUnit.HOURS.toMillis(1);
        DataSet steps = DataSet.create(new DataSource.Builder().setDataType(DataType.TYPE_STEP_COUNT_DELTA).setType(DataSource.TYPE_RAW).build());
        steps.add(steps.createDataPoint().setTimeInterval(start, end, TimeUnit.MILLISECONDS).setIntValues(1000 * daysBack));
        DataSet calories = DataSet.create(new DataSource.Builder().setDataType(DataType.TYPE_CALORIES_EXPENDED).setType(DataSource.TYPE_RAW).build());
        calories.add(calories.createDataPoint().setTimeInterval(start, end, TimeUnit.MILLISECONDS).setFloatValues(50.4f * daysBack));
        Fitness.getHistoryClient(RuntimeEnvironment.getApplication(), account).insertData(steps);
        Fitness.getHistoryClient(RuntimeEnvironment.getApplication(), account).insertData(calories);
    }

    @Test
    public void signInSyncsFitHistoryAndTheWeekShowsIt() {
        selectMember(app, server.records, "5", "70");
        // Setting the last sync date seven days back makes the sync cover days -7 to -1.
        SyncPrefs.Companion.setLastSyncDateWearable(day(-7, "yyyy-MM-dd"));
        GoogleSignInAccount account = GoogleSignInAccount.createDefault();
        // Records days 1 to 7 back, one day per pass.
        for (int back = 1; back <= 7; back++) {
            recordDay(account, back);
        }

        GoogleFitActivity screen = Robolectric.buildActivity(GoogleFitActivity.class).setup().get();
        // Building the screen starts the sign-in activity for a result with request code 701.
        ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(701, signIn.requestCode);
        // The result hands the account back under the googleSignInAccount extra.
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        // the seven finished days go up; today, still counting, stays back
        waitFor("the upload", () -> server.records.where("wearableDays").size() == 7);
        assertEquals("7000", server.records.find("wearableDays", "date", day(-7, "dd-MM-yyyy")).get("Steps_value").getAsString());
        // 352.8 calories are uploaded as "353".
        assertEquals("353", server.records.find("wearableDays", "date", day(-7, "dd-MM-yyyy")).get("calorie_value").getAsString());
        waitFor("the link", () -> server.records.find("wearableLinks", "WearableDeviceName", "GFIT", "LinkedStatus", "true") != null);

        // ivMore opens the TimeRangeSheet, and its rlWeek row switches the chart to the week.
        screen.findViewById(R.id.ivMore).performClick();
        shown(screen, TimeRangeSheet.class).getContentView().findViewById(R.id.rlWeek).performClick();
        BarChart chart = screen.findViewById(R.id.chart1);
        waitFor("the week's chart", () -> chart.getData() != null);
        List<BarEntry> bars = chart.getData().getDataSets().get(0).getEntries();
        assertEquals(7, bars.size());
        int week = 0;
        // Bar i is the i-th day from Monday, and back is how many days before today that day lies.
        // Days with back > 0 hold 1000 × back steps; today and later hold 0. For example, if
        // daysSinceMonday() is 3, the bars are 3000, 2000, 1000 and then four zeros, and the total
        // is 6000.
        for (int i = 0; i < 7; i++) {
            int back = daysSinceMonday() - i;
            assertEquals(back > 0 ? 1000f * back : 0f, bars.get(i).getY(), 0f);
            week += back > 0 ? 1000 * back : 0;
        }
        // txtStepsGfit shows the sum of the week's bars.
        assertEquals(String.valueOf(week), ((TextView) screen.findViewById(R.id.txtStepsGfit)).getText().toString());
    }
}
