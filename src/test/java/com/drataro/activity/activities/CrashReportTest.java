/*
 * Checks the app's uncaught-exception path: an exception on a plain worker thread has to start
 * ActCrashConfirmation, and that screen, once launched through ScreenTest's launch, posts the
 * error text to the server's appLogs records.
 */
package com.drataro.activity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drataro.activity.start.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Protocol;

/** A crash on any thread opens the crash screen, which sends the error to the app's log service. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest extends ScreenTest {

    @Test
    public void anUncaughtExceptionOpensTheCrashScreenWithTheError() throws Exception {
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("the policy list broke");
        });
        worker.start();
        // The uncaught handler runs on the worker before it ends, so after join the started
        // activity can be read.
        worker.join();

        Intent crash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActCrashConfirmation.class.getName(), crash.getComponent().getClassName());
        launch(ActCrashConfirmation.class, crash);
        // The log is sent in the background, so the test waits for a record to arrive.
        await(() -> !server.records.where("appLogs").isEmpty());
        assertTrue(Protocol.text(server.records.where("appLogs").get(0), "ErrorDetail").contains("the policy list broke"));
    }
}
