/*
 * Reads the rows of one data type in a date range and sums one integer column into 24-hour buckets
 * counted from the from date. initialize must fill the zeroed buckets before any handleEntry call,
 * because handleEntry only adds to an existing bucket.
 */
package com.example.appinventiv.myapplication.samsunghealth.datareader;

import android.database.Cursor;

import com.example.appinventiv.myapplication.samsunghealth.model.StepCount;

import health.data.aidl.HealthConnection;

import java.util.ArrayList;
import java.util.Date;

public abstract class TimeRangeGroupedDataReader extends TimeRangeDataReader {
    public final ArrayList<StepCount> list = new ArrayList<StepCount>();
    private Date from;
    private Date to;
    private String property;

    public TimeRangeGroupedDataReader(HealthConnection connection, String dataType, String prop, Date from, Date to, String sourceDeviceUuid) {
        super(connection, dataType, new String[] { "start_time", prop }, from, to, sourceDeviceUuid);
        this.from = from;
        this.to = to;
        this.property = prop;
    }

    @Override
    public void handleEntry(Cursor currentCursor) {
        // Integer division gives the bucket index. For example, from = 0 and start_time =
        // 90,000,000 ms gives 90,000,000 / 86,400,000 = 1.
        int dayDifference = (int)((currentCursor.getLong(currentCursor.getColumnIndex("start_time")) - from.getTime()) / (1000 * 60 * 60 * 24));
        // getInt reads the column as an int, then adds it to that day's running total.
        int count = currentCursor.getInt(currentCursor.getColumnIndex(property)) + list.get(dayDifference).getCount();
        list.get(dayDifference).setCount(count);
    }

    @Override
    public void initialize() {
        // End-exclusive loop. A range exactly three days long gives three buckets, and an empty or
        // reversed range gives none.
        for (long i = from.getTime(); i < to.getTime(); i += 24 * 60 * 60 * 1000) {
            list.add(new StepCount(0, new Date(i)));
        }
    }
}
