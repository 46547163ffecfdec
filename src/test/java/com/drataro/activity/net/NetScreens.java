package com.drataro.activity.net;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.host.StandInMap;

/**
 * What the network screens' tests share: waiting for the screens' requests, the rows of a list,
 * and the markers on a screen's map.
 */
final class NetScreens {

    private NetScreens() {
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

    /** The text of the snackbar a screen shows (BaseActivity.showMessage). */
    static String snackbar(android.app.Activity screen) {
        waitFor("a message", () -> screen.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        return text(screen.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The titles of the markers on a screen's map (the stand-in map service, stubs/host). */
    static List<String> markers(FragmentActivity screen) {
        return StandInMap.of(screen.getSupportFragmentManager().findFragmentById(R.id.googleMap)).titles();
    }
}
