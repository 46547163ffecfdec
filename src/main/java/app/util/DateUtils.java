/*
 * Static helpers, mostly for turning yyyy-MM-dd and other pattern strings into dates and back,
 * adding days and listing day ranges, plus two OK-button popups, wearable link and delink
 * requests, a feet-and-inches converter and a running-service check. formatDefault,
 * parseDefaultDate, getCurrentDate, getMonthRange and getDatesBetweenStrings share the per-thread
 * dateFormat, so they all read and write the same US-locale yyyy-MM-dd form. Failures are handled
 * per method: some log and fall back, some return null or an empty string, some throw
 * ParseException to the caller. The thread-local formatter is the only state, so the calls need no
 * order.
 */
package app.util;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.drataro.activity.R;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.LinkWearableRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.LinkedStatusRequest;

import com.google.gson.Gson;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.util.AppLogger;
import app.core.util.DeviceInfo2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {
  /**
   * Each thread gets its own SimpleDateFormat on its first get(), because a single
   * SimpleDateFormat instance must not be used by several threads at once.
   */
  public static final ThreadLocal<DateFormat> dateFormat = new ThreadLocal<DateFormat>() {
    @Override
    public DateFormat initialValue() {
      return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }
  };

  /**
   * Shows a transparent popup with no title whose text has one phrase in bold black; the OK button
   * only dismisses it.
   */
  public static void showDiscountDialog(Context ctx) {
    // custom dialog
    final Dialog dialog = new Dialog(ctx);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

    dialog.setContentView(R.layout.dialog_discount_popup);

    dialog.show();

    Button btnOk = dialog.findViewById(R.id.btnOK);
    AppCompatTextView tv = dialog.findViewById(R.id.txtToshow);
    tv.setMovementMethod(LinkMovementMethod.getInstance());
    // BufferType.SPANNABLE makes getText() return a Spannable, which the cast below relies on.
    tv.setText(
        "my: health active discount applicability is policy specific.Please check schedule of coverage section of your policy for the eligibility.",
        TextView.BufferType.SPANNABLE
    );
    Spannable s = (Spannable) tv.getText();
    // Offsets 73 to 101 index into the sentence above and cover "schedule of coverage section".
    // Editing the sentence means recounting the offsets.
    s.setSpan(new ForegroundColorSpan(android.graphics.Color.BLACK), 73, 101, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    s.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 73, 101, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    /**
     * if OK button is clicked, close the custom dialog
     */
    btnOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Close dialog
        dialog.dismiss();
      }
    });

  }

  /**
   * Same title-less transparent popup pattern as the discount dialog, with its own layout and an
   * OK button that dismisses it.
   */
  public static void showPolicyExpiredDialog(Context ctx) {
    // custom dialog
    final Dialog dialog = new Dialog(ctx);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

    dialog.setContentView(R.layout.dialog_policyexpire);

    dialog.show();

    Button btnOk = dialog.findViewById(R.id.btnOK);

    /**
     * if OK button is clicked, close the custom dialog
     */
    btnOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Close dialog
        dialog.dismiss();
      }
    });

  }

  /**
   * Uses the ParsePosition overload, which returns null instead of throwing when the text does not
   * match format, and ignores any text after the matched part.
   */
  public static Date parseDate(String dateString, String format) {
    ParsePosition pos = new ParsePosition(0);
    SimpleDateFormat dtFormat = new SimpleDateFormat(format, Locale.US);
    return dtFormat.parse(dateString, pos);
  }

  /**
   * Parses a yyyy-MM-dd date, adds numberOfDays (a negative count subtracts) and formats the
   * result back, so the 30th of a 31-day month plus 3 gives the 2nd of the next month. If parsing
   * fails, the error is logged and the calendar keeps the current moment, so the result counts
   * from today.
   */
  public static String addDays(String date, int numberOfDays) {
    SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
    Calendar c = Calendar.getInstance();
    try {
      c.setTime(ft.parse(date));
    } catch (ParseException e) {
      AppLogger.error("ERROR", e.getMessage());
    }
    c.add(Calendar.DAY_OF_YEAR, numberOfDays);
    Date endDate = new Date(c.getTimeInMillis());
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
    return sdf1.format(endDate);
  }

  /**
   * Like addDays, but one caller-chosen pattern is used for both reading and writing; parsing goes
   * through parseDate, so date must match that pattern.
   */
  public static String addDaysFormatted(String date, int numberOfDays, String dateFormat) {
    SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
    Calendar c = Calendar.getInstance();
    c.setTime(parseDate(date, dateFormat));
    c.add(Calendar.DATE, numberOfDays);

    return sdf.format(c.getTime());
  }

  /**
   * Builds a linked-status request from the document id and code, serializes it with Gson and
   * sends it through ApiClient as MHS_DELINK_WEARABLE; listener goes straight to ApiClient.
   */
  public static void delinkWearable(Context context, String docID, String code, ApiListener listener) {
    ApiClient apiClient = new ApiClient(listener, context);
    LinkedStatusRequest request =
        RequestUtils.setLinkedStatus(context, String.valueOf(docID), code);
    apiClient.requestWithSyncTime(RequestType.MHS_DELINK_WEARABLE,
        "https://api.example/WellNessHEI/api/Factory/DelinkWearable", new Gson().toJson(request));
  }

  /**
   * Builds a link request from the contact id, device, this device's Android id, the token in two
   * argument slots, brand, lifetime and name, then serializes it with Gson and sends it through
   * ApiClient as MHS_LINK_WEARABLE.
   */
  public static void linkWearable(Context context, String contactId, String device, String token,
                                  String deviceBrand, String lifeTime, String name, ApiListener listener) {
    ApiClient apiClient = new ApiClient(listener, context);
    LinkWearableRequest request = RequestUtils.setLinkWearable(context, String.valueOf(contactId),
        device, DeviceInfo2.getAndroidId(context), token, token, "true", deviceBrand,
        lifeTime, name);
    apiClient.requestWithSyncTime(RequestType.MHS_LINK_WEARABLE,
        "https://api.example/WellNessHEI/api/Factory/LinkWearable", new Gson().toJson(request));
  }

  /**
   * True only when currentDate is a later day than fireBaseDate, both read as yyyy-MM-dd, so equal
   * days give false; any failure, such as an unparsable string, is logged and gives true.
   */
  public static boolean isDateAfter(String currentDate, String fireBaseDate) {
    try {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
      return sdf.parse(currentDate).after(sdf.parse(fireBaseDate));
    } catch (Exception e) {
      AppLogger.error("checkDate", e.toString());
    }
    return true;
  }

  /**
   * Parses dateString with existingFormat in the default time zone and prints it again with
   * newFormat, both in the default locale; on any failure it logs and returns an empty string.
   */
  public static String reformatDate(String existingFormat, String newFormat, String dateString) {
    String newFormattedDate = "";
    try {
      SimpleDateFormat originalFormat = new SimpleDateFormat(existingFormat);
      originalFormat.setTimeZone(TimeZone.getDefault());
      Date date = originalFormat.parse(dateString);
      SimpleDateFormat targetFormat = new SimpleDateFormat(newFormat);
      newFormattedDate = targetFormat.format(date);
    } catch (Exception ex) {
      AppLogger.error("error", "" + ex.toString());
    }
    return newFormattedDate;
  }

  /**
   * Same conversion as reformatDate but in the US locale, and a parse failure is thrown to the
   * caller instead of being logged.
   */
  public static String convertDateFormat(String oldFormat, String newFormat, String dateStr) throws ParseException {
    SimpleDateFormat sdf = new SimpleDateFormat(newFormat, Locale.US);
    SimpleDateFormat sdfold = new SimpleDateFormat(oldFormat, Locale.US);
    return sdf.format(sdfold.parse(dateStr));
  }

  /**
   * Formats with the shared yyyy-MM-dd formatter; any exception gives an empty string.
   */
  public static String formatDefault(Date date) {
    try {
      return dateFormat.get().format(date);
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * Converts a height to centimetres at 30.48 per foot and 2.54 per inch, so 5 ft 6 in gives 152.4
   * + 15.24 = 167.64. A null, blank or non-numeric part counts as zero, so feet alone or inches
   * alone also work.
   */
  public static double feetInchesToCm(String feet, String inches) {
    double cm = 0.0;

    double feetValue = 0;
    double inchesValue = 0;

    double oneFtToCm = 30.48;
    double oneInchToCm = 2.54;
    try {
      // The blank check keeps an empty field away from parseDouble, and a non-numeric one is
      // caught below.
      if (feet != null && feet.trim().length() != 0)
        feetValue = Double.parseDouble(feet);
    } catch (NumberFormatException NE) {
      // values not parsed stay zero
    }
    try {
      if (inches != null && inches.trim().length() != 0)
        inchesValue = Double.parseDouble(inches);
    } catch (NumberFormatException NE) {
      // values not parsed stay zero
    }


    cm = feetValue * oneFtToCm + inchesValue * oneInchToCm;
    return cm;
  }

  /**
   * Parses with the shared yyyy-MM-dd formatter; on failure it logs and returns null, which
   * callers must handle.
   */
  public static Date parseDefaultDate(String s) {
    try {
      return dateFormat.get().parse(s);
    } catch (ParseException e) {
      AppLogger.error("ERROR", e.getMessage());
    }
    return null;
  }

  public static Calendar getNowCalendar() {
    Calendar now = GregorianCalendar.getInstance();
    now.setTime(new Date());
    return now;
  }

  /**
   * Current time as day, month abbreviation and year with a 12-hour clock and an AM/PM marker, in
   * the default locale.
   */
  public static String getCurrentDateTime() {
    Calendar c = Calendar.getInstance();
    String pattern = "dd-MMM-yyyy hh:mm:ss aa";
    SimpleDateFormat dateformat = new SimpleDateFormat(pattern);
    return dateformat.format(c.getTime());
  }

  /**
   * Today as yyyy-MM-dd, in the US locale, through the shared formatter.
   */
  public static String getCurrentDate() {
    Calendar c = Calendar.getInstance();
    Date currentDateTime = c.getTime();
    return dateFormat.get().format(currentDateTime);
  }

  /**
   * Today as dd/MM/yyyy in the US locale; callers must handle the declared ParseException.
   */
  public static String getCurrentDateSlash() throws ParseException {
    Calendar c = Calendar.getInstance();
    String pattern = "dd/MM/yyyy";
    SimpleDateFormat dateformat = new SimpleDateFormat(pattern, Locale.US);
    return dateformat.format(c.getTime());
  }

  public static String getCurrentDateFormatted(String pattern) throws ParseException {

    SimpleDateFormat dateformat = new SimpleDateFormat(pattern, Locale.US);
    return dateformat.format(new Date());
  }

  /**
   * Returns the Monday that starts the current Monday-to-Sunday week as yyyy-MM-dd. The day name
   * is taken in the US locale, so the comparison with Sunday holds whatever the device language.
   */
  public static String getWeekStartDate() {
    Calendar c = Calendar.getInstance();
    Date currentDateTime = c.getTime();
    System.out.println("Current time => " + currentDateTime);
    SimpleDateFormat df = new SimpleDateFormat("EEEE", Locale.US);
    String currentdayName = df.format(currentDateTime);
    String currentDate = "";
    // Setting DAY_OF_WEEK moves within the calendar's own week, and in locales whose weeks start
    // on Sunday that would give the following day; so on a Sunday the code steps back six days
    // instead.
    if (currentdayName.equalsIgnoreCase("Sunday")) {
      SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
      Calendar cal = Calendar.getInstance();
      cal.setTime(new Date());
      cal.add(Calendar.DAY_OF_MONTH, -6);
      currentDate = ft.format(cal.getTime());
    } else {
      Calendar cal = Calendar.getInstance();
      // From Monday to Saturday this lands on the Monday of the same week, so a Thursday moves
      // back three days.
      cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
      SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
      currentDate = ft.format(cal.getTime());
    }
    return currentDate;
  }

  /**
   * Adds six days to a yyyy-MM-dd date, so a Monday gives the Sunday that ends its week; on a
   * parse failure it logs and counts from now, as addDays does.
   */
  public static String addSixDays(String date1) {

    SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
    Calendar c = Calendar.getInstance();
    try {
      c.setTime(ft.parse(date1));
    } catch (ParseException e) {
      AppLogger.error("ERROR", e.getMessage());
    }
    c.add(Calendar.DATE, 6);
    return ft.format(c.getTime());
  }

  /**
   * Formats epoch milliseconds with the caller's pattern, in the US locale and default time zone.
   */
  public static String formatMillis(String style, long millis) throws ParseException {
    SimpleDateFormat sdf = new SimpleDateFormat(style, Locale.US);
    return sdf.format(new Date(millis));
  }

  /**
   * Returns the first and last yyyy-MM-dd day of the month offset months from now: 0 is this
   * month, -1 last month, 2 the month after next. The month is shifted before the day is set, so a
   * shift from the 31st that clamps to a shorter month still stays in the target month before the
   * minimum or maximum day is applied.
   */
  public static Pair<String, String> getMonthRange(int offset) {
    Calendar firstDay = getNowCalendar();
    firstDay.add(Calendar.MONTH, offset);
    firstDay.set(Calendar.DATE, firstDay.getActualMinimum(Calendar.DATE));
    // Only the date part reaches the result, so the start-of-day and end-of-day times do not
    // change the returned strings.
    setStartOfDay(firstDay);
    Date firstDate = firstDay.getTime();
    Calendar lastDay = getNowCalendar();
    lastDay.add(Calendar.MONTH, offset);
    lastDay.set(Calendar.DATE, lastDay.getActualMaximum(Calendar.DATE));
    setEndOfDay(lastDay);
    Date lastDate = lastDay.getTime();

    return Pair.create(dateFormat.get().format(firstDate), dateFormat.get().format(lastDate));
  }

  /**
   * Lists each yyyy-MM-dd day from start to end, both included, so a start three days before the
   * end gives four strings and a start after the end gives an empty list.
   */
  public static List<String> getDatesBetween(String startingDate, String endingDate) {
    String pattern = "yyyy-MM-dd";
    List<String> datesBetween = new ArrayList<String>();
    DateFormat formatter = new SimpleDateFormat(pattern);
    Date startDate = null;
    Date endDate = null;
    try {
      startDate = formatter.parse(startingDate);
      endDate = formatter.parse(endingDate);
    } catch (ParseException e) {
      AppLogger.error("ERROR", e.getMessage());
    }
    Calendar sDate = Calendar.getInstance();
    sDate.setTime(startDate);
    Calendar eDate = Calendar.getInstance();
    eDate.setTime(endDate);
    // Testing after() rather than before() keeps the end day in the list.
    while (!sDate.after(eDate)) {
      datesBetween.add(formatter.format(sDate.getTime()));
      sDate.add(Calendar.DATE, 1);
    }
    return datesBetween;
  }

  /**
   * Like getDatesBetween but without the end day, so equal dates give an empty list; parsing goes
   * through parseDefaultDate and formatting through formatDefault.
   */
  public static List<String> getDatesBetweenStrings(String startDate, String endDate) {
    List<String> dates = new ArrayList<>();
    Calendar startCal = new GregorianCalendar();
    startCal.setTime(parseDefaultDate(startDate));

    while (startCal.getTime().before(parseDefaultDate(endDate))) {
      String result = formatDefault(startCal.getTime());
      dates.add(result);
      startCal.add(Calendar.DATE, 1);
    }

    return dates;
  }

  /**
   * Parses timeString with the given pattern in the US locale and returns epoch milliseconds; text
   * that does not match throws ParseException.
   */
  public static long parseMillis(String style, String timeString) throws ParseException {
    SimpleDateFormat sdf = new SimpleDateFormat(style, Locale.US);
    return sdf.parse(timeString).getTime();
  }

  public static String formatDate(String pattern, Date date) throws ParseException {
    SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
    return sdf.format(date);
  }

  /**
   * Walks the services that ActivityManager reports and matches them by fully qualified class
   * name; Integer.MAX_VALUE asks for the whole list.
   */
  public static boolean isServiceRunning(Class<?> serviceClass, Context ctx) {
    ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningServiceInfo service : manager
        .getRunningServices(Integer.MAX_VALUE)) {
      if (serviceClass.getName().equals(service.service.getClassName())) {
        return true;
      }
    }
    return false;

  }

  /**
   * Clears the time fields, so the calendar points at the midnight that starts its day.
   */
  public static void setStartOfDay(Calendar day) {
    day.set(Calendar.HOUR_OF_DAY, 0);
    day.set(Calendar.MINUTE, 0);
    day.set(Calendar.SECOND, 0);
    day.set(Calendar.MILLISECOND, 0);
  }

  /**
   * Moves to the last millisecond of the day, 23:59:59.999, and leaves the date unchanged.
   */
  public static void setEndOfDay(Calendar day) {
    day.set(Calendar.HOUR_OF_DAY, 23);
    day.set(Calendar.MINUTE, 59);
    day.set(Calendar.SECOND, 59);
    day.set(Calendar.MILLISECOND, 999);
  }

}
