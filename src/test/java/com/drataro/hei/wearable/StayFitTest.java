package com.drataro.hei.wearable;

import static com.drataro.hei.wearable.WearScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.GetSyncWearableApolloResponse;
import com.drataro.hei.wearable.stayactive.StepDetailActivity;
import com.drataro.hei.wearable.stayactive.StoreUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.core.dialog.WearableConnectSheet;
import app.core.prefs.AppPreferences;
import app.onboarding.span.SecureCrypto;
import stubs.server.Records;
import stubs.server.StandInServer;

/** Stay active: the sheet opens StayFitActivity, which charts the synced days; a day without steps is re-synced. */
@RunWith(RobolectricTestRunner.class)
public class StayFitTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // The offsets are relative to today, so the seeded days move with the date the test runs.
        server = StandInServer.start(Records.of("{\"wearableDays\": ["
                + syncedDay(-3, "5200") + "," + syncedDay(-9, "0") + "," + syncedDay(-12, "700") + "]}"));
        selectMember(app, server.records, "5", "70");
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * Builds one GFIT day row for the WearScreens member and card, dated dd-MM-yyyy, with zero
     * calories.
     */
    private static String syncedDay(int offset, String steps) {
        return "{\"MemberId\": \"" + MEMBER + "\", \"HealthCardNo\": \"" + CARD + "\", \"WearableDeviceName\": \"GFIT\", \"date\": \""
                + day(offset, "dd-MM-yyyy") + "\", \"Steps_value\": \"" + steps + "\", \"calorie_value\": \"0\"}";
    }

    @Test
    public void theStayActiveSheetSendsBothWearablesToStayFit() {
        AppPreferences.INSTANCE.put("CHOOSE", "ANY");
        ActivityController<WearableInfographicActivity> controller = Robolectric.buildActivity(WearableInfographicActivity.class).setup();
        new WearableConnectSheet(true).show(controller.get().getSupportFragmentManager(), "wearables");
        // the screen is recreated (a rotation): the sheet comes back as it was
        shown(controller.get(), WearableConnectSheet.class);
        controller.recreate();
        // After recreate, controller.get() returns the new activity, so the sheet is looked up in
        // that activity's manager.
        WearableInfographicActivity host = controller.get();
        WearableConnectSheet sheet = shown(host, WearableConnectSheet.class);
        waitFor("the sheet", () -> sheet.getView() != null);

        assertEquals(View.GONE, sheet.getView().findViewById(R.id.rlPedometer).getVisibility());
        sheet.getView().findViewById(R.id.rlFitbit).performClick();
        // The Fitbit row starts StayFitActivity with STAYA "FBIT" and also stores "FBIT" as
        // WearableType.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(StayFitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("FBIT", next.getStringExtra("STAYA"));
        assertEquals("FBIT", AppPreferences.INSTANCE.getString("WearableType", ""));
    }

    @Test
    public void stayFitChartsTheWeekAndADayWithoutStepsIsResynced() {
        AppPreferences.INSTANCE.put("WearableType", "GFIT");
        StayFitActivity stayFit = Robolectric.buildActivity(StayFitActivity.class,
                new Intent().putExtra("STAYA", "GFIT")).setup().get();

        BarChart chart = stayFit.findViewById(R.id.chart1);
        waitFor("the chart", () -> chart.getData() != null);
        // Entry 3 holds 5200, the day synced three days back.
        assertEquals(5200f, chart.getData().getDataSets().get(0).getEntries().get(3).getY(), 0f);
        assertEquals("5200", ((TextView) stayFit.findViewById(R.id.txtData)).getText().toString());
        // The file that StoreUtils reads as "stay_active" decrypts to text containing POLICY, so
        // the screen has saved its data encrypted.
        assertTrue(SecureCrypto.helper.decrypt(app, StoreUtils.Companion.create().getDataFromFile("stay_active")).contains(POLICY));

        stayFit.findViewById(R.id.btnStepDetails).performClick();
        Intent details = shadowOf(stayFit).getNextStartedActivity();
        // The details intent carries all three seeded days under DATA.
        ArrayList<GetSyncWearableApolloResponse.StepsDetail> days = details.getParcelableArrayListExtra("DATA");
        assertEquals(3, days.size());

        // the newest day first; the day without steps offers a re-sync from Google Fit
        recordFitDay(-9, 6400, 310.4f);
        // Reuses the details intent, so the new screen receives the same DATA list.
        StepDetailActivity screen = Robolectric.buildActivity(StepDetailActivity.class, details).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The list is measured and laid out by hand at 1080 × 2000 so that its rows are bound and
        // getChildAt can reach them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // With the newest day first, the order is -3, -9, -12, so child 1 is the zero-step day.
        View zeroDay = list.getChildAt(1);
        assertEquals(day(-9, "dd-MM-yyyy"), ((TextView) zeroDay.findViewById(R.id.name)).getText().toString());
        // The re-sync asks for a Google sign-in for a result, which is answered with an account
        // carrying an email.
        zeroDay.findViewById(R.id.llResync).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account("asha@example.com", "com.google"));
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        // Waits until the server row for day -9 holds the Fit value of 6400.
        waitFor("the re-sync", () -> "6400".equals(server.records.find("wearableDays", "date", day(-9, "dd-MM-yyyy")).get("Steps_value").getAsString()));
        JsonObject synced = server.records.find("wearableDays", "date", day(-9, "dd-MM-yyyy"));
        // 310.4 calories are uploaded as "310", and the sign-in account's email is stored in
        // EMAIL_Id.
        assertEquals("310", synced.get("calorie_value").getAsString());
        assertEquals("asha@example.com", synced.get("EMAIL_Id").getAsString());
        // The same list row refreshes to 6400, and after the refresh its re-sync control is
        // hidden.
        waitFor("the row", () -> "6400".equals(((TextView) list.getChildAt(1).findViewById(R.id.step)).getText().toString()));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.llResync).getVisibility());
    }

    private static void recordFitDay(int offset, int steps, float calories) {
        // Puts one hour of data, 09:00 to 10:00, on the day at the given offset, under a default
        // account.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DATE, offset);
        at.set(Calendar.HOUR_OF_DAY, 9);
        long start = at.getTimeInMillis(), end = start + TimeUnit.HOURS.toMillis(1);
        GoogleSignInAccount account = GoogleSignInAccount.createDefault();
        DataSet stepSet = DataSet.create(new DataSource.Builder().setDataType(DataType.TYPE_STEP_COUNT_DELTA).build());
        stepSet.add(stepSet.createDataPoint().setTimeInterval(start, end, TimeUnit.MILLISECONDS).setIntValues(steps));
        DataSet calorieSet = DataSet.create(new DataSource.Builder().setDataType(DataType.TYPE_CALORIES_EXPENDED).build());
        calorieSet.add(calorieSet.createDataPoint().setTimeInterval(start, end, TimeUnit.MILLISECONDS).setFloatValues(calories));
        Fitness.getHistoryClient(RuntimeEnvironment.getApplication(), account).insertData(stepSet);
        Fitness.getHistoryClient(RuntimeEnvironment.getApplication(), account).insertData(calorieSet);
    }
}
