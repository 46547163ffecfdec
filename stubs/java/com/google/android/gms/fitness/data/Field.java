/*
 * Names one value of a data point and its number format; the field constants are package-private
 * here, though they are public in the real class.
 */
package com.google.android.gms.fitness.data;

/** Stand-in for Google Fit's Field (play-services-fitness is not served by the registry): a named value of a data point. */
public final class Field {
    public static final int FORMAT_INT32 = 1;
    public static final int FORMAT_FLOAT = 2;

    static final Field FIELD_STEPS = new Field("steps", FORMAT_INT32);
    static final Field FIELD_DISTANCE = new Field("distance", FORMAT_FLOAT);
    static final Field FIELD_CALORIES = new Field("calories", FORMAT_FLOAT);
    static final Field FIELD_BPM = new Field("bpm", FORMAT_FLOAT);
    static final Field FIELD_INTENSITY = new Field("intensity", FORMAT_FLOAT);
    static final Field FIELD_VOLUME = new Field("volume", FORMAT_FLOAT);
    static final Field FIELD_AVERAGE = new Field("average", FORMAT_FLOAT);
    static final Field FIELD_MAX = new Field("max", FORMAT_FLOAT);
    static final Field FIELD_MIN = new Field("min", FORMAT_FLOAT);

    private final String name;
    private final int format;

    private Field(String name, int format) {
        this.name = name;
        this.format = format;
    }

    public String getName() {
        return name;
    }

    public int getFormat() {
        return format;
    }
}
