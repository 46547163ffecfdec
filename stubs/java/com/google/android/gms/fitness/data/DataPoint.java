/*
 * Holds one point's field values in field order plus a millisecond interval; unlike the real
 * class, int fields are stored as floats too, so a step count above 16,777,216 may come back
 * rounded.
 */
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

/** Stand-in for Google Fit's DataPoint (play-services-fitness is not served by the registry): the values of one type over a time interval. */
public final class DataPoint {
    private final DataType dataType;
    private final float[] values;
    private long startMillis, endMillis;

    DataPoint(DataType dataType) {
        this.dataType = dataType;
        this.values = new float[dataType.getFields().size()];
    }

    public DataType getDataType() {
        return dataType;
    }

    public Value getValue(Field field) {
        int i = dataType.getFields().indexOf(field);
        if (i < 0) throw new IllegalArgumentException(field.getName() + " is not a field of " + dataType.getName());
        return new Value(field.getFormat(), values[i]);
    }

    public DataPoint setTimeInterval(long start, long end, TimeUnit unit) {
        startMillis = unit.toMillis(start);
        endMillis = unit.toMillis(end);
        return this;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    /** The values in the order of the type's fields. */
    public DataPoint setFloatValues(float... values) {
        System.arraycopy(values, 0, this.values, 0, Math.min(values.length, this.values.length));
        return this;
    }

    public DataPoint setIntValues(int... values) {
        for (int i = 0; i < Math.min(values.length, this.values.length); i++) this.values[i] = values[i];
        return this;
    }

    float valueAt(int i) {
        return values[i];
    }
}
