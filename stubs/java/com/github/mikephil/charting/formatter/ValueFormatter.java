package com.github.mikephil.charting.formatter;

/** Stand-in for MPAndroidChart's ValueFormatter (not served by the registry): turns axis and bar values into text. */
public abstract class ValueFormatter {
    /** Whole numbers show without decimals, others with one. */
    public String getFormattedValue(float value) {
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.format(java.util.Locale.US, "%.1f", value);
    }
}
