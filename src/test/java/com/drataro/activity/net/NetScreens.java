package com.drataro.activity.net;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the network screens' tests share: waiting for the screens' requests, the rows of a list,
 * and a map. Google Play services can't run here, so SupportMapFragment never hands a map over:
 * map() is a GoogleMap over a recording delegate, which the test gives the screen's onMapReady.
 */
final class NetScreens {

    /** The titles of the markers put on the last map(). */
    static final List<String> markers = new ArrayList<>();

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

    static GoogleMap map() {
        markers.clear();
        CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate.class));
        return new GoogleMap(fake(IGoogleMapDelegate.class));
    }

    /** Answers every call with a default; an interface result is another such object. */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> result = method.getReturnType();
            if (method.getName().equals("clear")) {
                markers.clear();
            }
            if (method.getName().equals("addMarker")) {
                markers.add(((MarkerOptions) args[0]).getTitle());
            }
            if (method.getName().equals("equals")) {
                return proxy == args[0];
            }
            if (method.getName().equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            if (result.isInterface()) {
                return fake(result);
            }
            if (result == boolean.class) {
                return false;
            }
            if (result == int.class || result == long.class || result == float.class || result == double.class) {
                return result == int.class ? (Object) 0 : result == long.class ? (Object) 0L
                        : result == float.class ? (Object) 0f : (Object) 0d;
            }
            return result == String.class ? "" : null;
        });
    }
}
