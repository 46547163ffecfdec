/*
 * Maps Calendar weekday numbers to a fixed array of labels supplied by the caller, which the
 * constructor checks is non-null and holds exactly seven entries.
 */
package calendar.format;

/**
 * Format weekdays with an array of labels
 */
public class WeekdayArrayFormatter implements WeekdayFormatter {

    public final CharSequence[] labels;

    /**
     * @param labels [Sunday, Monday,... Saturday]
     */
    public WeekdayArrayFormatter(final CharSequence[] labels) {
        if (labels == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        if (labels.length != 7) {
            throw new IllegalArgumentException("Array must contain exactly 7 elements");
        }
        this.labels = labels;
    }

    @Override
    public CharSequence getWeekdayName(int dayOfWeek) {
        // Calendar numbering runs from SUNDAY = 1 to SATURDAY = 7, so day 1 reads labels[0] and
        // day 7 reads labels[6]; any value outside 1..7 throws ArrayIndexOutOfBoundsException.
        return labels[dayOfWeek-1];
    }

}
