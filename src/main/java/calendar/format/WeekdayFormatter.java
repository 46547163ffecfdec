package calendar.format;

import calendar.CalendarProvider;

/**
 * Format a weekday label
 */
public interface WeekdayFormatter {

  /**
   * Default weekday formatter using the default locale
   */
  WeekdayFormatter DEFAULT = new CalendarWeekdayFormatter(CalendarProvider.getInstance());

  /**
   * Format the name for day of week
   * @param dayOfWeek dayOfWeek day of week following definitions in {@link java.util.Calendar}
   * @return label to use for day of week
   */
  CharSequence getWeekdayName(final int dayOfWeek);

}
