package com.drataro.activity.eventbus;

import android.location.Location;

/**
 * Posted by LocationTracker for each location fix.
 */
public class NewLocationFound {

    private Location location;

    public NewLocationFound(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
