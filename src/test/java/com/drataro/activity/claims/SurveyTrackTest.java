/*
 * Checks that the survey tracking screen draws one route to the surveyor from the first location
 * fix it gets over the event bus. The screen is opened with the customer's coordinates as push
 * extras. The map's marker titles and polylines let the test count what was drawn.
 */
package com.drataro.activity.claims;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.location.Location;

import com.drataro.activity.R;
import com.drataro.activity.activities.ActSurveyTrack;
import com.drataro.activity.eventbus.NewLocationFound;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.StandInMap;

/** Survey tracking from a push: the route from where the customer is to the surveyor, on the map. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTrackTest extends ClaimScreens {

    @Test
    public void theRouteToTheSurveyorIsDrawnFromTheFirstLocationFix() {
        Intent push = new Intent().putExtra("sourceLat;", 19.0760).putExtra("sourceLng;", 72.8777);
        ActSurveyTrack track = launch(ActSurveyTrack.class, push);
        StandInMap map = StandInMap.of(track.getSupportFragmentManager().findFragmentById(R.id.googleMap));

        Location here = new Location("gps");
        here.setLatitude(19.1197);
        here.setLongitude(72.8468);
        EventBus.getDefault().post(new NewLocationFound(here));
        // Two titles means the screen has drawn both the customer marker and the route's time
        // marker.
        await(() -> map.titles().size() == 2);
        assertEquals("My Location", map.titles().get(0));
        assertEquals("12 mins", map.titles().get(1)); // 5.9 km at 30 km/h
        assertEquals(1, map.polylines.size());

        here.setLatitude(19.2);
        EventBus.getDefault().post(new NewLocationFound(here));
        // The count is read at once, without await, after the second fix is posted.
        assertEquals(2, map.titles().size()); // one route only, from the first fix
    }
}
