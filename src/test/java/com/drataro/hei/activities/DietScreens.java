package com.drataro.hei.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.roomdb.AppDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import app.core.prefs.AppPreferences;

/** What the diet, physical activity and calculator tests share. */
final class DietScreens {

    private DietScreens() {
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

    /** The rows a list shows, laid out as on a phone screen. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The row of a list whose view with the given id shows the text. */
    static View row(RecyclerView list, int id, String shown) {
        for (View row : rows(list)) {
            if (text(row, id).equals(shown)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + shown);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static Intent started(Activity screen, Class<?> expected) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertTrue("expected " + expected.getSimpleName() + ", got " + intent,
                intent != null && intent.getComponent().getClassName().equals(expected.getName()));
        return intent;
    }

    /** AppPreferences is a process-wide object: each test starts with nothing stored. */
    static void clearPreferences() throws ReflectiveOperationException {
        Field prefs = AppPreferences.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        ((SharedPreferences) prefs.get(AppPreferences.INSTANCE)).edit().clear().commit();
    }

    /**
     * FileProvider keeps the roots it read in a static map, which outlives each test's own data
     * folders in Robolectric's shared class loader.
     */
    static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The latest dialog shown that holds a view with the given id. */
    static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /** The text of the snackbar a screen shows (BaseActivity.showMessage). */
    static String snackbar(Activity screen) {
        waitFor("a message", () -> screen.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        return text(screen, com.google.android.material.R.id.snackbar_text);
    }

    static void closeDatabase() {
        if (AppDatabase.Companion.getInstance() != null) {
            AppDatabase.Companion.getInstance().close();
            AppDatabase.Companion.setInstance(null);
        }
    }
}
