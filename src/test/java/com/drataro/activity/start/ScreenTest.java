package com.drataro.activity.start;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import app.core.prefs.AppPreferences;
import stubs.server.Records;
import stubs.server.StandInServer;

/**
 * What the start, login and notification tests share: the stand-in server with the records of
 * stubs/server/records.json and the test's own, a device without biometrics (so the splash asks
 * for the app passcode), and waiting for the app's background calls as a user waits.
 */
public abstract class ScreenTest {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // AppPreferences keeps its store for the process, and Robolectric runs the tests in one:
        // each test starts with none of the values an earlier one stored.
        Field store = AppPreferences.class.getDeclaredField("prefs");
        store.setAccessible(true);
        ((SharedPreferences) store.get(null)).edit().clear().commit();
        server = StandInServer.start(Records.load(Paths.get("stubs/server/records.json")));
        Context app = RuntimeEnvironment.getApplication();
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
    }

    @After
    public void stopServer() {
        server.close();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, letting background calls finish, until the condition holds (10 s at most). */
    protected static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The next activity the given one starts, which must be of the given type. */
    protected static Intent awaitStarted(Activity from, Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next[0]);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }
}
