package calendar.format;

import android.text.SpannableStringBuilder;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * Formats a title from the given month names and the year
 * You must provide month names
 */
public class MonthLabelFormatter implements DayTitleFormatter {

  //Month names
  public final CharSequence[] monthLabels;

  /**
   * @param labels [January, February,...December] (12 months)
   */
  public MonthLabelFormatter(CharSequence[] labels) {
    if (labels == null) {
      throw new IllegalArgumentException("Label array cannot be null");
    }
    // More than 12 labels is accepted; only the indexes that day.getMonth() returns are ever read.
    if (labels.length < 12) {
      throw new IllegalArgumentException("Label array is too short");
    }
    this.monthLabels = labels;
  }

  @Override public CharSequence format(CalendarDay day) {
    // day.getMonth() indexes monthLabels directly, so the label order must follow CalendarDay's
    // month numbering.
    return new SpannableStringBuilder()
        .append(monthLabels[day.getMonth()]).append(" ").append(String.valueOf(day.getYear())); // Year
  }
}
