package com.example.appinventiv.myapplication.samsunghealth.datareader;

import com.samsung.android.sdk.healthdata.HealthDataResolver;

import health.data.aidl.HealthConnection;

import java.util.Date;

public abstract class TimeRangeDataReader extends DataReader {
    public TimeRangeDataReader(HealthConnection store, String dataType, String capability[], Date from, Date to, String sourceDeviceUuid) {
        super(store, dataType, HealthDataResolver.Filter.and(
                HealthDataResolver.Filter.greaterThanEquals("start_time", from.getTime()),
                HealthDataResolver.Filter.lessThanEquals("start_time", to.getTime())
        ), capability);
        // A null sourceDeviceUuid leaves only the start_time range, so every device's entries are
        // read; otherwise a "deviceuuid" condition is added with Filter.eq.
        if (sourceDeviceUuid != null) {
            this.filter = HealthDataResolver.Filter.and(filter, HealthDataResolver.Filter.eq("deviceuuid", sourceDeviceUuid));
        }
    }
}
