package com.example.appinventiv.myapplication.samsunghealth.datareader;

import com.samsung.android.sdk.healthdata.HealthDataResolver;

import health.data.aidl.f_2;

import java.util.Date;

public abstract class TimeRangeDataReader extends DataReader {
    public TimeRangeDataReader(f_2 store, String dataType, String capability[], Date from, Date to, String sourceDeviceUuid) {
        super(store, dataType, HealthDataResolver.Filter.b(
                HealthDataResolver.Filter.i("start_time", from.getTime()),
                HealthDataResolver.Filter.j("start_time", to.getTime())
        ), capability);
        // A null sourceDeviceUuid leaves only the start_time range, so every device's entries are
        // read; otherwise a "deviceuuid" condition is added with Filter.b.
        if (sourceDeviceUuid != null) {
            this.filter = HealthDataResolver.Filter.b(filter, HealthDataResolver.Filter.h("deviceuuid", sourceDeviceUuid));
        }
    }
}
