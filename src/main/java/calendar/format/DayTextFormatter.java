package calendar.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * Format a day of the month (1-31)
 */
public interface DayTextFormatter {

  /**
   * Default day label formatter
   */
  DayTextFormatter DEFAULT = new DayOfMonthFormatter();

  /**
   * Format day of month for a CalendarDay
   * @param day day to format
   * @return label for the day of the month
   */
  String formatDay(CalendarDay day);

}
