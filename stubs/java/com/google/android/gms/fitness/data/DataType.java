package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.List;

/** Stand-in for Google Fit's DataType (play-services-fitness is not served by the registry): a kind of fitness data, its fields and the OAuth scope that reads it. */
public final class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", "activity", Field.FIELD_STEPS);
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("com.google.distance.delta", "location", Field.FIELD_DISTANCE);
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", "activity", Field.FIELD_CALORIES);
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("com.google.heart_rate.bpm", "body", Field.FIELD_BPM);
    public static final DataType TYPE_HEART_POINTS = new DataType("com.google.heart_minutes", "activity", Field.FIELD_INTENSITY);
    public static final DataType TYPE_HYDRATION = new DataType("com.google.hydration", "nutrition", Field.FIELD_VOLUME);
    /** Step deltas summed over a bucket: the same type as the deltas. */
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = TYPE_STEP_COUNT_DELTA;
    /** Drinks summed over a bucket: the same type as the drinks. */
    public static final DataType AGGREGATE_HYDRATION = TYPE_HYDRATION;
    /** Average, highest and lowest heart rate over a bucket. */
    public static final DataType AGGREGATE_HEART_RATE_SUMMARY = new DataType("com.google.heart_rate.summary", "body", Field.FIELD_AVERAGE, Field.FIELD_MAX, Field.FIELD_MIN);

    private final String name;
    private final String scopeKind;
    private final List<Field> fields;

    private DataType(String name, String scopeKind, Field... fields) {
        this.name = name;
        this.scopeKind = scopeKind;
        this.fields = Arrays.asList(fields);
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }

    /** The Google Fit OAuth scope for reading (or writing) this type. */
    public String scope(boolean write) {
        return "https://www.googleapis.com/auth/fitness." + scopeKind + (write ? ".write" : ".read");
    }

    boolean isSummary() {
        return fields.contains(Field.FIELD_AVERAGE);
    }
}
