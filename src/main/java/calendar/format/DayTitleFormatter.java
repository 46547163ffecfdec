package calendar.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * Format the text for a set of CalendarDays
 */
public interface DayTitleFormatter {

  /**
   * Format a day
   * @param day day to use to format
   * @return formatted day for a title
   */
  CharSequence format(CalendarDay day);

}
