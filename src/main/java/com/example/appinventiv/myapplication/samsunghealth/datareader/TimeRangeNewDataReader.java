/*
 * Passes the data type and date range to DataReader's four-argument constructor, with no device
 * filter or column list.
 */
package com.example.appinventiv.myapplication.samsunghealth.datareader;

import health.data.aidl.HealthConnection;

import java.util.Date;

public abstract class TimeRangeNewDataReader extends DataReader {
    public TimeRangeNewDataReader(HealthConnection store, String dataType,  Date from, Date to) {
        super(store, dataType, from, to);
    }
}
