package calendar;

import java.util.Calendar;

/**
 * Hands out the calendars the formatters look names up with.
 */
public final class CalendarProvider {

  private CalendarProvider() {
  }

  /**
   * A new calendar for the current time in the default time zone and locale.
   */
  public static Calendar getInstance() {
    return Calendar.getInstance();
  }
}
