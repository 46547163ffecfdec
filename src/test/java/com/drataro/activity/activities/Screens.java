package com.drataro.activity.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;

import com.drataro.activity.TestApp;
import com.drataro.activity.R;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Waits for what the screens do on the main looper, in the background and on the stand-in server. */
final class Screens {

    private Screens() {
    }

    static void waitFor(String what, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static <T> T await(LiveData<T> live, Predicate<T> check) {
        Object[] last = new Object[1];
        live.observeForever(value -> last[0] = value);
        @SuppressWarnings("unchecked") Predicate<Object> test = v -> v != null && check.test((T) v);
        waitFor("data " + last[0], () -> test.test(last[0]));
        @SuppressWarnings("unchecked") T value = (T) last[0];
        return value;
    }

    /** The text of the app's message dialog (AlertDialogManager) once it shows. */
    static String dialogMessage() {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
    }

    static void clickDialogOk() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View ok = dialog.findViewById(R.id.btn_ok);
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the snackbar the screen shows (BaseActivity.showMessage). */
    static String snackbar(View root) {
        waitFor("a message", () -> root.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        return ((TextView) root.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /**
     * FileProvider keeps the roots it read in a static map, which outlives each test's own data
     * folder in Robolectric's shared class loader: forget them before a test takes a photo.
     */
    static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static void closeDatabase() {
        TestApp.closeDatabase();
    }
}
