package calendar.format;

import java.util.Calendar;
import java.util.Locale;

/**
 * Format weekdays according to locale
 */
public class CalendarWeekdayFormatter implements WeekdayFormatter {

    public final Calendar calendar;

    /**
     * Create a calendar weekday formatter that build names from locale.
     *
     * @param calendar calendar to perform name lookups with
     */
    public CalendarWeekdayFormatter(Calendar calendar) {
        // makes the calendar compute its fields before it is stored
        calendar.get(Calendar.DAY_OF_WEEK);
        this.calendar = calendar;
    }

    @Override
    public CharSequence getWeekdayName(int day) {
        // Moves the stored calendar to that weekday; the change stays in place between calls.
        calendar.set(Calendar.DAY_OF_WEEK, day);
        // The locale is read on each call, not taken from the calendar; SHORT gives abbreviated
        // names.
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
    }

}
