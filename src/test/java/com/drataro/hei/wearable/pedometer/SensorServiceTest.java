/*
 * Checks SensorService alone with the plain Application: a stored total of 999 for today, one step
 * from a detector added to the shadow SensorManager, and HEIGHT "66" and WEIGHT "70" in the start
 * intent. A registered EventBus subscriber collects the StepReceived the service posts. The test
 * expects the new total and its calories both in the event and in the stored row.
 */
package com.drataro.hei.wearable.pedometer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.LiveData;

import app.steps.dao.StepsRepository;

import com.drataro.activity.TestApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The step counter goes on from today's stored total, adds a step, works out its calories, posts and stores them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SensorServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    public static class Subscriber {
        public final List<StepReceived> received = new ArrayList<>();

        @Subscribe
        public void onStep(StepReceived event) {
            received.add(event);
        }
    }

    @After
    public void closeDatabase() {
        TestApp.closeDatabase();
    }

    @Test
    public void aStepGoesOnFromTodaysTotalWithItsCalories() {
        // Today's key uses the same yyyy-MM-dd form as the step store's dates.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Steps stored = new Steps();
        stored.dateOfSteps = today;
        stored.steps = 999;
        // The stored calories are not added to: the expected value is worked out again from the
        // new total.
        stored.caloriesBurnt = "37.91";
        // The row must be stored before the service starts, since the count goes on from it.
        await(new StepsRepository(app).insertSteps(stored));
        Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(detector);
        Subscriber subscriber = new Subscriber();
        EventBus.getDefault().register(subscriber);

        Intent start = new Intent(app, SensorService.class).putExtra("HEIGHT", "66").putExtra("WEIGHT", "70");
        // HEIGHT "66" is read here as centimetres, not as the inches of a 5 ft 6 in member.
        SensorService service = Robolectric.buildService(SensorService.class, start).create().startCommand(0, 1).get();
        service.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(detector).setValues(new float[]{1f})
                .setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        // Unregistering before the asserts keeps later events out of the list.
        EventBus.getDefault().unregister(subscriber);

        // 66 cm and 70 kg: 27.39 cm a step, 5875.66 steps a mile, 87.78 calories a mile
        assertEquals(1000, subscriber.received.get(0).getSteps());
        // 1000 steps ÷ 5875.66 steps a mile × 87.78 calories a mile ≈ 14.94.
        assertEquals("14.94", subscriber.received.get(0).getCaloriesBurnt());
        for (int i = 0; i < 100 && new StepsRepository(app).getStepsByDate(today).steps != 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pause(20);
        }
        assertEquals("14.94", new StepsRepository(app).getStepsByDate(today).caloriesBurnt);
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void await(LiveData<Boolean> done) {
        // Gives up after 200 rounds of 10 ms without failing, unlike waitFor; a late insert then
        // shows up only in the later asserts.
        for (int i = 0; i < 200 && done.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pause(10);
        }
    }
}
