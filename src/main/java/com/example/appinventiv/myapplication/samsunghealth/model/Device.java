package com.example.appinventiv.myapplication.samsunghealth.model;

import com.samsung.android.sdk.healthdata.HealthDevice;

/** A device that Samsung Health has data from. */
public class Device {
    private final HealthDevice device;

    public Device(HealthDevice device) {
        this.device = device;
    }

    public String getUuid() {
        return device.getUuid();
    }
}
