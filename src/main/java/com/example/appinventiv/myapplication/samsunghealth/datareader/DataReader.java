package com.example.appinventiv.myapplication.samsunghealth.datareader;

import android.content.ContentValues;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import app.compression.ErrorMessages;

import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.internal.healthdata.HealthResultReceiver;
import com.samsung.android.sdk.internal.healthdata.ReadRequestImpl;

import health.data.aidl.DataResolver;
import health.data.aidl.HealthConnection;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * One read of a Samsung Health data type: initialize() first, then handleEntry() for each row the
 * service answers with (the cursor stands on that row), then handleFinished(). The rows come back
 * as ContentValues under "rows" of the result bundle.
 */
public abstract class DataReader {
    protected final HealthConnection store;
    protected final String dataType;
    protected HealthDataResolver.Filter filter;
    private final String[] properties;

    public DataReader(HealthConnection store, String dataType, HealthDataResolver.Filter filter, String[] properties) {
        this.store = store;
        this.dataType = dataType;
        this.filter = filter;
        this.properties = properties;
    }

    /** Reads every property of the daily rows whose "day_time" falls in [from, to). */
    public DataReader(HealthConnection store, String dataType, Date from, Date to) {
        this(store, dataType, HealthDataResolver.Filter.and(
                HealthDataResolver.Filter.greaterThanEquals("day_time", getUtcTime(from)),
                HealthDataResolver.Filter.lessThanEquals("day_time", getUtcTime(to) - 1)), null);
    }

    /** Daily rows are stamped with UTC midnight of their day: this is that stamp for date's local day. */
    public static long getUtcTime(Date date) {
        Calendar local = Calendar.getInstance();
        local.setTime(date);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis();
    }

    public abstract void initialize();

    public abstract void handleEntry(android.database.Cursor cursor);

    public abstract void handleFinished();

    public void readData() {
        initialize();
        try {
            DataResolver resolver = HealthConnection.getHealthService(store).getDataResolver();
            if (resolver == null) {
                throw new IllegalStateException("IDataResolver is null");
            }
            resolver.readData(dataType, new HealthResultReceiver(new Handler(Looper.getMainLooper())) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    ArrayList<ContentValues> rows = resultData == null ? null : resultData.getParcelableArrayList("rows");
                    if (rows != null && !rows.isEmpty()) {
                        String[] columns = rows.get(0).keySet().toArray(new String[0]);
                        MatrixCursor cursor = new MatrixCursor(columns);
                        for (ContentValues row : rows) {
                            Object[] values = new Object[columns.length];
                            for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
                            cursor.addRow(values);
                        }
                        while (cursor.moveToNext()) {
                            handleEntry(cursor);
                        }
                        cursor.close();
                    }
                    handleFinished();
                }
            }, new ReadRequestImpl(dataType, properties, filter.toBundle()));
        } catch (RemoteException e) {
            throw new IllegalStateException(ErrorMessages.describe(e));
        }
    }

    /** The read of the daily rows set up by the (from, to) constructor. */
    public void readDataNew() {
        readData();
    }
}
