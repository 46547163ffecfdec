package stubs.host;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.internal.maps.zzz;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

/**
 * Stand-in for the device's map service (Google Play services, which can't run under Robolectric),
 * registered for every test and the start command in robolectric.properties: a shadow of
 * SupportMapFragment whose getMapAsync hands the screen, on the main thread, a GoogleMap over a
 * delegate that keeps what the screen puts on the map (markers, polylines, the camera, its settings
 * and listeners). It draws nothing. of(fragment) is the map a screen's fragment handed over.
 */
@Implements(className = "com.google.android.gms.maps.SupportMapFragment", isInAndroidSdk = false)
public class StandInMap {

    /** The markers and polylines on the map, each the settings of one. */
    public final List<Map<String, Object>> markers = new ArrayList<>();
    public final List<Map<String, Object>> polylines = new ArrayList<>();
    public CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);
    private GoogleMap map;

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            // what the device's map service sets up before it hands over its first map
            CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, new Part() {
                @Override
                Object call(Method method, Object[] args) {
                    UnaryOperator<CameraPosition> move;
                    if (method.getName().equals("newCameraPosition")) {
                        move = now -> (CameraPosition) args[0];
                    } else if (method.getName().equals("newLatLng")) {
                        move = now -> new CameraPosition((LatLng) args[0], now.zoom, now.tilt, now.bearing);
                    } else if (method.getName().startsWith("newLatLngBounds")) { // with or without the view's size
                        move = now -> new CameraPosition(((LatLngBounds) args[0]).getCenter(), now.zoom, now.tilt, now.bearing);
                    } else {
                        return super.call(method, args);
                    }
                    return ObjectWrapper.wrap(move);
                }
            }));
            // a marker's picture is kept as what it was made from
            BitmapDescriptorFactory.zza(proxy(zze.class, new Part() {
                @Override
                Object call(Method method, Object[] args) {
                    return ObjectWrapper.wrap(args == null ? method.getName() : args[0]);
                }
            }));
            map = new GoogleMap(proxy(IGoogleMapDelegate.class, new MapPart()));
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** The stand-in map of a screen's map fragment. */
    public static StandInMap of(Fragment mapFragment) {
        return Shadow.extract(mapFragment);
    }

    /** The titles of the markers on the map, in the order they were put there. */
    public List<String> titles() {
        List<String> titles = new ArrayList<>();
        markers.forEach(marker -> titles.add((String) marker.get("Title")));
        return titles;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Part part) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, part);
    }

    /** One object of the map: keeps what is set on it (setX, getX or isX), answers the rest with defaults. */
    private static class Part implements InvocationHandler {
        final Map<String, Object> settings = new HashMap<>();

        Part() {
        }

        /** A part that starts with the settings of the options it was made from (getX, isX). */
        Part(Object options) {
            for (Method getter : options.getClass().getMethods()) {
                String name = getter.getName().replaceFirst("^(get|is)", "");
                if (getter.getParameterCount() == 0 && !name.equals(getter.getName()) && !name.equals("Class")) {
                    try {
                        settings.put(name, getter.invoke(options));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (args != null && args.length == 1 && method.getReturnType() == boolean.class
                    && (method.getName().equals("equals") || method.getParameterTypes()[0].isInstance(proxy))) {
                return proxy == args[0]; // Marker and Polyline compare their delegates
            }
            if (method.getName().equals("hashCode") || method.getName().equals("zzj")) {
                return System.identityHashCode(proxy);
            }
            return call(method, args);
        }

        Object call(Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("zze")) { // a marker's or polyline's tag
                settings.put("Tag", args[0]);
                return null;
            }
            if (name.equals("zzk")) {
                return settings.getOrDefault("Tag", ObjectWrapper.wrap(null));
            }
            if (name.startsWith("set") && args != null && args.length == 1) {
                settings.put(name.substring(3), args[0]);
            }
            Object value = settings.get(name.replaceFirst("^(get|is)", ""));
            Class<?> type = method.getReturnType();
            if (value != null || !type.isPrimitive() || type == void.class) {
                return type == void.class ? null : value;
            }
            return type == boolean.class ? false : type == int.class ? 0 : type == long.class ? 0L : 0f;
        }
    }

    /** The map: its markers, polylines, camera and settings. */
    private class MapPart extends Part {
        private final Object uiSettings = proxy(IUiSettingsDelegate.class, new Part());

        @Override
        @SuppressWarnings("unchecked")
        Object call(Method method, Object[] args) {
            switch (method.getName()) {
                case "addMarker":
                    return add(markers, zzt.class, args[0]);
                case "addPolyline":
                    return add(polylines, zzz.class, args[0]);
                case "clear":
                    markers.clear();
                    polylines.clear();
                    return null;
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    camera = ((UnaryOperator<CameraPosition>) ObjectWrapper.unwrap((IObjectWrapper) args[0])).apply(camera);
                    return null;
                case "getCameraPosition":
                    return camera;
                case "getUiSettings":
                    return uiSettings;
                default:
                    return super.call(method, args);
            }
        }

        /** Puts a marker or polyline on the map; removing it takes it off. */
        private <T> T add(List<Map<String, Object>> shown, Class<T> type, Object options) {
            Part part = new Part(options) {
                @Override
                Object call(Method method, Object[] args) {
                    if (method.getName().equals("remove")) {
                        shown.removeIf(kept -> kept == settings);
                        return null;
                    }
                    return method.getName().equals("getId") ? "stand-in-" + System.identityHashCode(settings) : super.call(method, args);
                }
            };
            shown.add(part.settings);
            return proxy(type, part);
        }
    }
}
