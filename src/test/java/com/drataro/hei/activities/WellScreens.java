package com.drataro.hei.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.TestApp;
import com.drataro.activity.Sessions;
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.core.prefs.AppPreferences;
import app.core.util.SessionStore;
import stubs.server.Records;

/**
 * What the wellness, diet and calculator screens' tests share: a logged-in member chosen on a health policy, waiting for
 * the screens' requests, the rows of a list, the dialogs and messages the screens show.
 */
final class WellScreens {

    private WellScreens() {
    }

    /** Empty preferences (they outlive a test), then a retail login (its session on the server) with member on policy chosen. */
    static void chooseMember(Context context, Records records, JsonObject member, String policyNo) throws ReflectiveOperationException {
        clearPreferences();
        AppPreferences.INSTANCE.put("NEW_EMAIL_ID", "user@example.com");
        Sessions.retail(records, "user@example.com", "");
        AppPreferences.INSTANCE.put("MHS_USERID", 70);
        AppPreferences.INSTANCE.put("MHS_USERNAME", "ravi.kumar");
        AppPreferences.INSTANCE.put("MHS_SELECTEDPOLICYTYPE", "health");
        SessionStore.saveSelectedUser(context, new Gson().fromJson(member, Policyholderdetail.class));
        MyPolicies policy = new MyPolicies();
        policy.setPolicyNo(policyNo);
        policy.setProductName("Health Suraksha");
        policy.setProductType("Health");
        policy.setStartDate("01/01/2026 00:00:00 AM");
        policy.setEndDate("31/12/2099");
        SessionStore.saveSelectedPolicy(context, policy);
    }

    /** Waits for the screens' requests; app time runs on with the wait (a message queued behind another shows). */
    static void waitFor(String what, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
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

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The last shown dialog that holds a view with this id, once one shows. */
    static Dialog dialogWith(int id) {
        Dialog[] found = new Dialog[1];
        waitFor("a dialog with " + id, () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                    found[0] = shown.get(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The text of the snackbar a screen shows (BaseActivity.showMessage). */
    static String snackbar(Activity screen) {
        int id = com.google.android.material.R.id.snackbar_text;
        waitFor("a message", () -> screen.getWindow().getDecorView().findViewById(id) != null);
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The next screen a screen started, passing over what else it started (such as permission requests). */
    static Intent started(Activity screen) {
        Intent next;
        do {
            next = shadowOf(screen).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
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

    static void closeDatabase() {
        TestApp.closeDatabase();
    }

    /** A private field of a screen, for what it shows nowhere (such as the cities it has loaded). */
    static Object field(Object screen, String name) throws ReflectiveOperationException {
        Field field = screen.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(screen);
    }
}
