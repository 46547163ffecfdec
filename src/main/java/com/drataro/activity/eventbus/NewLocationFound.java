package com.drataro.activity.eventbus;

import android.location.Location;

/**
 * A location fix, posted by LocationTracker.
 */
public class NewLocationFound {

    private final Location location;

    public NewLocationFound(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
