package com.drataro.activity.claims;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.location.Location;

import com.drataro.activity.activities.ActSurveyTrack;
import com.drataro.activity.eventbus.NewLocationFound;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Survey tracking from a push: the route from where the customer is to the surveyor, on the map. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTrackTest extends ClaimScreens {

    private final List<String> markers = new ArrayList<>();

    /**
     * Google Play services can't run here, so SupportMapFragment hands no map over: the test gives
     * the screen a GoogleMap whose delegate notes the markers put on it and answers the rest with
     * defaults.
     */
    @SuppressWarnings("unchecked")
    private <T> T fake(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("addMarker")) {
                markers.add(((MarkerOptions) args[0]).getTitle());
            }
            Class<?> result = method.getReturnType();
            if (method.getName().equals("equals")) return proxy == args[0];
            if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
            if (result.isInterface()) return fake(result);
            if (result == boolean.class) return false;
            if (result == int.class) return 0;
            if (result == float.class) return 0f;
            return result == String.class ? "" : null;
        });
    }

    @Test
    public void theRouteToTheSurveyorIsDrawnFromTheFirstLocationFix() {
        Intent push = new Intent().putExtra("sourceLat;", 19.0760).putExtra("sourceLng;", 72.8777);
        ActSurveyTrack track = launch(ActSurveyTrack.class, push);
        CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza(fake(zze.class));
        track.onMapReady(new GoogleMap(fake(IGoogleMapDelegate.class)));

        Location here = new Location("gps");
        here.setLatitude(19.1197);
        here.setLongitude(72.8468);
        EventBus.getDefault().post(new NewLocationFound(here));
        await(() -> markers.size() == 2);
        assertEquals("My Location", markers.get(0));
        assertEquals("12 mins", markers.get(1)); // 5.9 km at 30 km/h

        here.setLatitude(19.2);
        EventBus.getDefault().post(new NewLocationFound(here));
        assertEquals(2, markers.size()); // one route only, from the first fix
    }
}
