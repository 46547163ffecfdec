/*
 * Checks that LocationTracker.onLocationChanged does two things with a fix: keeps it as
 * lastLocation and posts it on the default EventBus as a NewLocationFound. This test object acts
 * as the subscriber.
 */
package app.core.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.location.Location;

import com.drataro.activity.eventbus.NewLocationFound;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {

    private final List<Location> fixes = new ArrayList<>();

    @Subscribe
    public void onFix(NewLocationFound event) {
        fixes.add(event.getLocation());
    }

    @Test
    public void eachFixIsKeptAndPostedToSubscribers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocationTracker tracker = new LocationTracker(activity);
        Location fix = new Location("gps");
        fix.setLatitude(19.07);
        fix.setLongitude(72.87);

        // The test is registered only around the call and unregistered in finally, so a failing
        // call does not leave it subscribed on the process-wide default bus.
        EventBus.getDefault().register(this);
        try {
            tracker.onLocationChanged(fix);
        } finally {
            EventBus.getDefault().unregister(this);
        }

        assertSame(fix, tracker.lastLocation);
        // Exactly one event is expected, so a single fix is posted only once.
        assertEquals(1, fixes.size());
        assertSame(fix, fixes.get(0));
    }
}
