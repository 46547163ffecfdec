/*
 * Works like the start_time grouped reader, but buckets rows by their day_time column. It measures
 * both bounds and offsets with getUtcTime, so each bucket's start lines up with the day_time
 * values. initialize must run before handleEntry so the zeroed bucket exists. No device filter
 * applies.
 */
package com.example.appinventiv.myapplication.samsunghealth.datareader;

import android.database.Cursor;
import android.util.Log;

import com.example.appinventiv.myapplication.samsunghealth.model.StepCount;

import health.data.aidl.HealthConnection;

import java.util.ArrayList;
import java.util.Date;

public abstract class TimeRangeNewGroupedDataReader extends TimeRangeNewDataReader {
    public final ArrayList<StepCount> list = new ArrayList<StepCount>();
    private Date from;
    private Date to;
    private String property;

    public TimeRangeNewGroupedDataReader(HealthConnection connection, String dataType, String prop, Date from, Date to) {
        super(connection, dataType, from, to);
        this.from = from;
        this.to = to;
        this.property = prop;
    }

    @Override
    public void handleEntry(Cursor currentCursor) {
        // Logs each row's property, read as a float, and its day_time at error level.
        Log.e("result",""+currentCursor.getFloat(currentCursor.getColumnIndex(property))+" / "+currentCursor.getLong(currentCursor.getColumnIndex("day_time")));
        // The day index is the offset from the UTC-adjusted start, divided by one day with integer
        // division.
        int dayDifference = (int)((currentCursor.getLong(currentCursor.getColumnIndex("day_time")) - getUtcTime(from)) / (1000 * 60 * 60 * 24));
        int count = currentCursor.getInt(currentCursor.getColumnIndex(property)) + list.get(dayDifference).getCount();
        list.get(dayDifference).setCount(count);
    }

    @Override
    public void initialize() {
        // Bucket dates are UTC-adjusted times, the same scale as day_time.
        for (long i = getUtcTime(from); i < getUtcTime(to); i += 24 * 60 * 60 * 1000) {
            list.add(new StepCount(0, new Date(i)));
        }
    }
}
