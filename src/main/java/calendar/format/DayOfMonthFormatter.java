package calendar.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formats the day of the month using the default locale.
 */
public class DayOfMonthFormatter implements DayTextFormatter {

  /**
   * Pattern "d" gives the day without zero padding; the locale is fixed when the instance is
   * created.
   */
  public final DateFormat dateFormat = new SimpleDateFormat("d", Locale.getDefault());

  @Override public String formatDay(CalendarDay day) {
    return dateFormat.format(day.getDate());
  }
}
