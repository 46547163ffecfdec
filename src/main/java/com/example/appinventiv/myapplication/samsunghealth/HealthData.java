/*
 * Serves health data from the inherited mStore connection to ResultListener callbacks. Device
 * queries wrap results from DeviceStore in Device objects. Each read method creates an anonymous
 * reader subclass whose handleFinished passes the reader's per-day list, wrapped in ListWrapper,
 * to onSuccess. Calories use the daily-trend reader, which keys days by day_time and takes no
 * device filter. Distance, heart rate, steps and water use the start_time reader, which can narrow
 * results to sourceDeviceUuid.
 */
package com.example.appinventiv.myapplication.samsunghealth;

import com.example.appinventiv.myapplication.samsunghealth.datareader.TimeRangeGroupedDataReader;
import com.example.appinventiv.myapplication.samsunghealth.datareader.TimeRangeNewGroupedDataReader;
import com.example.appinventiv.myapplication.samsunghealth.model.Device;
import com.example.appinventiv.myapplication.samsunghealth.model.ListWrapper;
import com.samsung.android.sdk.healthdata.HealthDevice;

import health.data.aidl.DeviceStore;

import java.util.ArrayList;
import java.util.Date;

public class HealthData extends AbstractHealthData {
    @Override
    public void getDevices(ResultListener resultListener) {
        DeviceStore store = new DeviceStore(mStore);
        ArrayList<Device> list = new ArrayList<Device>();
        // One Device per HealthDevice from store.getDevices(), in that order; an empty result still reaches
        // onSuccess as an empty list.
        for (HealthDevice device : store.getDevices()) {
            list.add(new Device(device));
        }
        resultListener.onSuccess(list);
    }

    @Override
    public void getLocalDevice(ResultListener resultListener) {
        DeviceStore store = new DeviceStore(mStore);
        // Wraps the single device returned by DeviceStore.getDevice.
        resultListener.onSuccess(new Device(store.getDevice()));
    }

    @Override
    public void readCalories(Date from, Date to, String sourceDeviceUuid, final ResultListener resultListener) {
        // Passes no sourceDeviceUuid, so calorie totals are not narrowed to one device.
        new TimeRangeNewGroupedDataReader(mStore, "com.samsung.shealth.step_daily_trend", "calorie", from, to) {
            @Override
            public void handleFinished() {
                // list holds one StepCount per day of the range, each summing that day's calorie
                // values.
                resultListener.onSuccess(new ListWrapper(list));
            }
        }.readDataNew();
    }

    @Override
    public void readDistance(Date from, Date to, String sourceDeviceUuid, final ResultListener resultListener) {
        // Distance is read from the step_count data type's distance column and summed into day
        // buckets.
        new TimeRangeGroupedDataReader(mStore, "com.samsung.health.step_count","distance", from, to, sourceDeviceUuid) {
            @Override
            public void handleFinished() {
                resultListener.onSuccess(new ListWrapper(list));
            }
        }.readData();
    }
    @Override
    public void readHeartRate(Date from, Date to, String sourceDeviceUuid, final ResultListener resultListener) {
        // Heart rate values are added into per-day buckets in the same way as the other counts.
        new TimeRangeGroupedDataReader(mStore, "com.samsung.health.heart_rate", "heart_rate", from, to, sourceDeviceUuid) {
            @Override
            public void handleFinished() {
                resultListener.onSuccess(new ListWrapper(list));
            }
        }.readData();
    }
    @Override
    public void readStepCount(Date from, Date to, String sourceDeviceUuid, final ResultListener resultListener) {
        new TimeRangeGroupedDataReader(mStore, "com.samsung.health.step_count", "count", from, to, sourceDeviceUuid) {
            @Override
            public void handleFinished() {
                resultListener.onSuccess(new ListWrapper(list));
            }
        }.readData();
    }
    @Override
    public void readWaterIntake(Date from, Date to, String sourceDeviceUuid, final ResultListener resultListener) {
        // With a null sourceDeviceUuid, water entries from all devices are included.
        new TimeRangeGroupedDataReader(mStore, "com.samsung.health.water_intake","amount", from, to, sourceDeviceUuid) {
            @Override
            public void handleFinished() {
                resultListener.onSuccess(new ListWrapper(list));
            }
        }.readData();
    }

}
