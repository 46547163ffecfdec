package calendar.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shows a date in a 'LLLL yyyy' format using the default locale.
 */
public class MonthTitleFormatter implements DayTitleFormatter {

  /**
   * 'LLLL' is the full standalone month name; the locale is fixed when the instance is created.
   */
  public final DateFormat dateFormat = new SimpleDateFormat("LLLL yyyy", Locale.getDefault());

  @Override public CharSequence format(CalendarDay day) {
    return dateFormat.format(day.getDate());
  }
}
