/*
 * Tests the pedometer from start to end against StandInServer. Each test selects a member, sets
 * the last wearable sync date and sometimes seeds stored steps, then builds ActivityPedometer or
 * calls BootReceiver. It then waits for server records, started or stopped services, dialogs and
 * view text. A new server is started before each test with activity recognition granted, and both
 * the server and the database are closed after it.
 */
package com.drataro.hei.wearable.pedometer;

import static com.drataro.hei.wearable.WearScreens.*;
import static com.drataro.hei.wearable.pedometer.PedometerScreens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import com.drataro.activity.TestApp;
import com.drataro.activity.R;
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import app.core.dialog.TimeRangeSheet;
import app.core.util.SessionStore;
import app.core.prefs.AppPreferences;
import app.onboarding.SyncPrefs;
import app.steps.dao.StepsRepository;
import stubs.server.Records;
import stubs.server.StandInServer;

/** The phone pedometer: finished days go to the server, the step counter runs for the member and after a restart, de-linking. */
@RunWith(RobolectricTestRunner.class)
public class PedometerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // The server starts with empty records; the tests then read its "wearableDays" and
        // "wearableLinks" collections.
        server = StandInServer.start(Records.of("{}"));
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
    }

    @After
    public void stop() {
        server.close();
        // Closing the database after each test keeps stored steps from passing into the next one.
        TestApp.closeDatabase();
    }

    @Test
    public void finishedDaysAreSyncedAndTheCounterCountsTodaysSteps() {
        selectMember(app, server.records, "5", "70");
        // With the last sync two days ago and steps stored for that day and yesterday, the upload
        // waited for below holds exactly two days.
        SyncPrefs.Companion.setLastSyncDateWearable(day(-2, "yyyy-MM-dd"));
        store(app, day(-2, "yyyy-MM-dd"), 6100);
        store(app, day(-1, "yyyy-MM-dd"), 4200);

        // setup() takes the activity through create, start and resume, so its start-up work has
        // begun before the waits.
        ActivityController<ActivityPedometer> controller = Robolectric.buildActivity(ActivityPedometer.class).setup();
        ActivityPedometer screen = controller.get();

        // 5 ft 6 in is 167 cm; with 70 kg a step burns about 0.038 calories
        waitFor("the upload", () -> server.records.where("wearableDays").size() == 2);
        // Days are stored as yyyy-MM-dd but the uploaded records carry dd-MM-yyyy.
        JsonObject before = server.records.find("wearableDays", "date", day(-2, "dd-MM-yyyy"));
        assertEquals("6100", before.get("Steps_value").getAsString());
        // 6100 steps at about 0.0379 calories each give 231; yesterday's 4200 give 159.
        assertEquals("231", before.get("calorie_value").getAsString());
        assertEquals("159", server.records.find("wearableDays", "date", day(-1, "dd-MM-yyyy")).get("calorie_value").getAsString());
        // Every field of the link record is compared as a string, including LinkedStatus "true".
        waitFor("the link", () -> server.records.find("wearableLinks", "MemberId", MEMBER, "WearableDeviceName", "PMETER", "LinkedStatus", "true") != null);
        // The service start shows up only after the screen's work runs; peek leaves it in the
        // queue so that getNextStartedService can take it.
        waitFor("the step counter", () -> shadowOf(screen).peekNextStartedService() != null);
        Intent counter = shadowOf(screen).getNextStartedService();
        assertEquals(SensorService.class.getName(), counter.getComponent().getClassName());
        // HEIGHT is sent in whole centimetres: 66 in × 2.54 = 167.64, sent as "167".
        assertEquals("167", counter.getStringExtra("HEIGHT"));
        assertEquals("70", counter.getStringExtra("WEIGHT"));

        // Robolectric's SensorManager has no sensors of its own, so a step detector is added
        // before the service is created.
        Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(detector);
        // The service is built from the screen's own intent, so it gets the same HEIGHT and WEIGHT
        // extras.
        SensorService service = Robolectric.buildService(SensorService.class, counter).create().startCommand(0, 1).get();
        // One detector event with the value 1 stands for a single step.
        service.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(detector).setValues(new float[]{1f})
                .setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        // No row for today was stored before, so a row appearing shows the service stored the
        // step.
        waitFor("today's step", () -> new StepsRepository(app).getStepsByDate(day(0, "yyyy-MM-dd")) != null);

        screen.findViewById(R.id.ivMore).performClick();
        shown(screen, TimeRangeSheet.class).getContentView().findViewById(R.id.rlToday).performClick();
        // Choosing Today in the range sheet makes the screen show the one step just counted.
        waitFor("today's count", () -> "1".equals(((TextView) screen.findViewById(R.id.txtStepsPmeter)).getText().toString()));

        // a range sheet shown when the screen is recreated closes
        screen.findViewById(R.id.ivMore).performClick();
        shown(screen, TimeRangeSheet.class);
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // controller.get() is the recreated activity, not screen; its fragment manager must hold
        // no sheet.
        assertTrue(controller.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof TimeRangeSheet));
    }

    @Test
    public void aMemberWithoutHeightIsAskedForItBeforeTheCounterStarts() {
        // An empty heightFeet leaves the member without a height, so the screen asks for it before
        // it starts the counter.
        selectMember(app, server.records, "", "70");
        SyncPrefs.Companion.setLastSyncDateWearable(day(0, "yyyy-MM-dd"));

        ActivityPedometer screen = Robolectric.buildActivity(ActivityPedometer.class).setup().get();

        // Right after setup no service has started; the dialog shown last is the height question.
        assertNull(shadowOf(screen).peekNextStartedService());
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.edtFeet)).setText("6");
        // Only the feet field is filled in before Done.
        ask.findViewById(R.id.btnDone).performClick();
        waitFor("the step counter", () -> shadowOf(screen).peekNextStartedService() != null);
        // 6 ft and the empty inches counted as 0 make 182 cm
        assertEquals("182", shadowOf(screen).getNextStartedService().getStringExtra("HEIGHT"));
    }

    @Test
    public void deLinkingEndsTheLinkStopsTheCounterAndForgetsTheSteps() {
        selectMember(app, server.records, "5", "70");
        // Today's 300 stored steps are what de-linking has to remove.
        SyncPrefs.Companion.setLastSyncDateWearable(day(0, "yyyy-MM-dd"));
        store(app, day(0, "yyyy-MM-dd"), 300);
        ActivityPedometer screen = Robolectric.buildActivity(ActivityPedometer.class).setup().get();
        // De-linking is tried only once the server holds an active link.
        waitFor("the link", () -> server.records.find("wearableLinks", "LinkedStatus", "true") != null);

        // The de-link menu item opens a confirmation dialog, and its OK button below does the
        // work.
        shadowOf(screen).clickMenuItem(R.id.action_delink);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        waitFor("the screen to close", screen::isFinishing);
        // The member's link record stays on the server with LinkedStatus turned to "false".
        assertEquals("false", server.records.find("wearableLinks", "MemberId", MEMBER).get("LinkedStatus").getAsString());
        // The default "x" tells a missing key apart from the empty string the screen stores.
        assertEquals("", AppPreferences.INSTANCE.getString("WearableType", "x"));
        assertEquals(SensorService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        // The wait ends once today's stored row has been deleted.
        waitFor("the steps to go", () -> new StepsRepository(app).getStepsByDate(day(0, "yyyy-MM-dd")) == null);
    }

    @Test
    public void afterARestartTheCounterResumesForAPedometerPolicyholderOnly() {
        Policyholderdetail member = selectMember(app, server.records, "5", "70");
        // The flag is set after selectMember has saved the member, so the member is saved again
        // for BootReceiver to read.
        member.setIspolicyholder(1);
        SessionStore.saveSelectedUser(app, member);
        AppPreferences.INSTANCE.put("WearableType", "FBIT");
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).peekNextStartedService());

        // With PMETER the same boot starts SensorService, with height and weight taken from the
        // stored member.
        AppPreferences.INSTANCE.put("WearableType", "PMETER");
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent counter = shadowOf(app).getNextStartedService();
        assertEquals(SensorService.class.getName(), counter.getComponent().getClassName());
        assertEquals("167", counter.getStringExtra("HEIGHT"));
        assertEquals("70", counter.getStringExtra("WEIGHT"));
    }
}
