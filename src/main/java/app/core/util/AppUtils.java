/*
 * Static helpers for an Android app: input validators, launchers that build and start intents
 * (dialer, maps, store, browser, contacts, wellness screen), date arithmetic and formatting,
 * currency and number formatting, analytics logging, and small UI tweaks such as snackbars,
 * rating-bar tints and keyboard hiding. Most methods stand alone and take a Context or plain
 * values. Where they connect, dialNumbers splits a multi-number string and hands it to
 * chooseAndDial, the member-aware loggers read the stored policy type and the session's selected
 * user before logging, and openWellnessApp forwards to openWellnessAppWithoutLogin. The only
 * shared mutable state is the static analytics field, which logFirebaseEvent replaces on every
 * call.
 */
package app.core.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drataro.activity.R;
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail;
import com.drataro.activity.utility.AlertDialogManager;
import com.userexperior.UserExperior;

import androidx.appcompat.app.AlertDialog;

import app.core.prefs.AppPreferences;
import app.util.DateUtils;
import app.util.ValueCallback2;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds no instance state; every member is static and is called through the class.
 */
public class AppUtils {

    public static final String TAG = "v0";
    /**
     * Reassigned by logFirebaseEvent on each call, so it holds whatever instance that call last
     * fetched.
     */
    public static FirebaseAnalytics firebaseAnalytics;

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean hasItems(List<?> items) {
        return items != null && !items.isEmpty();
    }

    public static boolean isValidMobileNumber(String mobileNo) {
        // Null and empty input both return false here, so the regex below only ever sees a
        // non-empty string.
        if (TextUtils.isEmpty(mobileNo)) {
            if (mobileNo == null || mobileNo.length() != 10) {
                return false;
            }
        }
        // Exactly ten digits whose first digit is 9, 8, 7 or 6; any surrounding space fails the
        // match, so the trim check after it never changes the result.
        Pattern pattern = Pattern.compile("^[9876]\\d{9}$");
        Matcher matcher = pattern.matcher(mobileNo);
        return matcher.matches() && mobileNo.trim().length() > 0;
    }

    public static boolean isNumeric(String str) {
        AppLogger.error(TAG, String.format("Parsing string: \"%s\"", str));

        if (str == null || str.equals("")) {
            AppLogger.error(TAG, "String cannot be parsed, it is null or empty.");
            return false;
        }

        try {
            // parseInt accepts a leading sign but rejects decimals, spaces and values outside the
            // int range, so "-5" is numeric while "1.5" and "3000000000" are not.
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            AppLogger.error(TAG, "Input String cannot be parsed to Integer.");
        }
        return false;
    }

    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isValidPercentage(String percentage) {
        boolean isValidPercentage = false;
        if (!percentage.isEmpty()) {
            // Accepts 1 to 100 inclusive, so "0" gives false and "100" gives true; a non-integer
            // string throws NumberFormatException to the caller.
            int percentageValue = Integer.parseInt(percentage);
            isValidPercentage = percentageValue <= 100 && percentageValue > 0;
        }
        return isValidPercentage;
    }

    public static boolean isEmailPattern(String input) {
        Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(input);
        return matcher.matches();
    }

    public static boolean isValidPhone(String phoneNumber) {
        return !TextUtils.isEmpty(phoneNumber) && Patterns.PHONE.matcher(phoneNumber).matches() && phoneNumber.length() == 10;
    }

    public static boolean isRealPhoneNumber(String phoneNumber) {
        // Rejects null, empty and any ten-digit string made of one repeated digit; other strings,
        // including shorter repeated ones such as "00000", pass.
        return phoneNumber != null && !phoneNumber.isEmpty() && !phoneNumber.equals("0000000000") &&
                !phoneNumber.equals("1111111111") && !phoneNumber.equals("2222222222") &&
                !phoneNumber.equals("3333333333") && !phoneNumber.equals("4444444444") &&
                !phoneNumber.equals("5555555555") && !phoneNumber.equals("6666666666") &&
                !phoneNumber.equals("7777777777") && !phoneNumber.equals("8888888888") &&
                !phoneNumber.equals("9999999999");
    }

    public static boolean isAlphabeticName(String str) {
        // An empty string matches, because the class repeats zero or more times; only ASCII
        // letters and spaces are allowed.
        return str.matches("[a-zA-Z ]*");
    }

    public static void dialNumber(Context con, String phone) {
        // A "-" is treated the same as no number. ACTION_DIAL only opens the dialer with the
        // number filled in and does not place the call.
        if (!TextUtils.isEmpty(phone) && !phone.equalsIgnoreCase("-")) {
            con.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)));
        } else {
            Toast.makeText(con, "Contact Number not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the suffix used to display the policy type.
     */
    public static String getPolicySuffix(String type) {
        if (type == null) {
            return "";
        }

        String suffix = "";
        // Matching ignores case, so "HEALTH" gives " - Health"; "private car" maps to Car and
        // "motor" maps to Bike.
        if (type.equalsIgnoreCase("health")) {
            suffix = " - Health";
        } else if (type.equalsIgnoreCase("private car")) {
            suffix = " - Car";
        } else if (type.equalsIgnoreCase("motor")) {
            suffix = " - Bike";
        } else if (type.equalsIgnoreCase("home")) {
            suffix = " - Home";
        } else if (type.equalsIgnoreCase("travel")) {
            suffix = " - Travel";
        } else {
            suffix = "";
        }

        return suffix;
    }

    /**
     * Returns the number of months difference between the current date and date passed as param.
     *
     * @param d input date
     */
    public static int getMonthDifference(Date d) {

        Calendar system_cal = Calendar.getInstance();
        Calendar cal_birthday = Calendar.getInstance();

        cal_birthday.setTime(d);
        int system_date = system_cal.get(Calendar.DATE);
        int birthday_date = cal_birthday.get(Calendar.DATE);
        int system_month = system_cal.get(Calendar.MONTH);
        int birthday_month = cal_birthday.get(Calendar.MONTH);
        int system_year = system_cal.get(Calendar.YEAR);
        int birthday_year = cal_birthday.get(Calendar.YEAR);

        int month_diff = system_month - birthday_month;
        int year_diff = system_year - birthday_year;
        int age = month_diff;

        // Picks a correction from the day of month. If today's day is not before the given day,
        // one extra month is added. If it is before, nothing is added, because the wrap-around
        // test below is positive for any valid day.
        if (system_date - birthday_date < 0) {

            int dateFix = system_cal.getActualMaximum(Calendar.DATE);

            int dateFix2 = (system_date + dateFix) - birthday_date;

            if (dateFix2 > 0) {

                age = 0;
            } else {

                age = -1;
            }

        } else {
            age = 1;
        }

        // Today 15 Mar 2024 and d 10 Jan 2024: correction 1, month diff 2, year diff 0, giving 3,
        // then the decrement gives 2. With d 20 Jan 2024 the correction is 0, giving 2 and then 1,
        // so only completed months count.
        int diffInMonths = (age + month_diff + (year_diff * 12));

        long diff = system_cal.getTimeInMillis() - cal_birthday.getTimeInMillis();

        long days1 = TimeUnit.MILLISECONDS.toDays(diff);

        // Only positive results are reduced, so a date later this month gives 0 and a date in a
        // later month stays negative; for example, today 15 Mar and d 20 Apr gives -1.
        if (diffInMonths > 0) {
            diffInMonths--;
        }
        if (system_cal.after(cal_birthday)) {
            AppLogger.info(TAG, "after");

        }
        return diffInMonths;
    }

    public static void openMapDirections(Context con, String sLat, String sLong, String dLat, String dLong) {

        // Verify GPS status
        if (!Settings.Secure.getString(con.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED).contains("gps")) {
            // Sends the user to location settings instead of routing when the allowed-providers
            // setting lacks "gps"; the coordinates are not parsed on that path.
            con.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } else {
            float startLat = Float.parseFloat(sLat);
            float startLong = Float.parseFloat(sLong);
            float destLat = Float.parseFloat(dLat);
            float destLong = Float.parseFloat(dLong);
            // Each coordinate is printed with six decimals. Invalid coordinate strings have
            // already thrown NumberFormatException from parseFloat above.
            String s = String.format("http://maps.google.com/maps?saddr=%f,%f&daddr=%f,%f", startLat, startLong, destLat, destLong);
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(s));
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            con.startActivity(intent);
        }
    }

    @SuppressWarnings("ConstantConditions")
    public static void openStoreListing(Context context, String packageName) {
        // Starts with a market-scheme intent and looks for the Play Store app among the activities
        // that can handle it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));

        boolean otherStoreFound = false;
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> otherApps = packageManager.queryIntentActivities(intent, 0);
        // When found, the intent is pinned to that store activity with new-task and clear-top
        // flags, so the listing opens in the store's own task.
        for (ResolveInfo otherApp : otherApps) {
            if (otherApp.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent.setComponent(componentName);
                context.startActivity(intent);
                otherStoreFound = true;
                break;
            }
        }
        // Without the Play Store among the handlers, the same listing is opened as a web page.
        if (!otherStoreFound) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(intent);
        }
    }

    public static void openOwnStoreListing(Context context) {
        String packageName = context.getPackageName();
        try {
            // Tries the market scheme first; if no app handles it, ActivityNotFoundException
            // switches to the web listing.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void openUrl(Context context, String url) {

        AppLogger.error("URL", "" + url);
        Uri uri;
        try {
            uri = Uri.parse(url);
            if (!url.startsWith("http://") && !url.startsWith("https://"))
                uri = Uri.parse("http://" + url);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Starts only when some activity can handle the intent; otherwise the method returns
            // without any message.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "" + e);
            Toast.makeText(context, context.getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
        }

    }

    /* Days between two dates; a non-negative difference of less than a day counts as one day */
    public static long getDaysBetween(Date startDate, Date endDate) {

        // Whole days are counted by integer division, so 30 hours gives 1 and 49 hours gives 2.
        long dateDiff = endDate.getTime() - startDate.getTime();

        long msDay = 1000 * 60 * 60 * 24;
        // Calculate difference in days
        long diffInDays = (dateDiff / (msDay));
        // Calculate remainder milliseconds after subtracting number of days
        long remainingMills = (dateDiff % msDay);

        // check for diffInDays if equal 0 check for hr
        if (diffInDays == 0) {
        /*If two dates represent different points or less diff in time,time diff has to be taken into consideration
        eg:if diff is of  less than 24hrs*/
            // Calculate difference in hours based on remaining milliseconds

            long diffInHrs = remainingMills / (1000 * 60 * 60);
            // Calculate difference in minutes by finding remainder millis after subtracting hrs
            remainingMills = remainingMills % (1000 * 60 * 60);

            long diffInMinutes = remainingMills / (1000 * 60);

            // Calculate difference in seconds based on remaining minute milliseconds;by subtracting difference of hours and min accordingly
            remainingMills = remainingMills % (1000 * 60);
            long diffInSec = remainingMills / 1000;

            // With a difference under a day, these remainders are all non-negative only when the
            // difference is too, so 5 hours or 0 ms gives 1 while minus 5 hours stays 0.
            if (diffInHrs >= 0 && diffInMinutes >= 0 && diffInSec >= 0) {
                diffInDays = diffInDays + 1;
            }
        }

        return diffInDays;
    }


    /* Whole seconds from earlier to later; negative when earlier is the later date */
    public static long secondsBetween(Date later, Date earlier) {
        // Integer division truncates toward zero, so 1500 ms gives 1 and minus 1500 ms gives -1.
        return (later.getTime() - earlier.getTime()) / 1000;
    }

    public static void chooseAndDial(final Context context, final String[] phoneNumbersList) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Select One Number");
            // The list dialog passes the tapped row as which, and that entry is dialled. Any error
            // while building the dialog is only logged.
            builder.setItems(phoneNumbersList, (dialog, which) -> {

                Intent phno = new Intent(Intent.ACTION_DIAL);
                phno.setData(Uri.parse("tel:" + phoneNumbersList[which]));
                context.startActivity(phno);

            });
            builder.create().show();

        } catch (Exception ex) {
            AppLogger.error(TAG, ex.toString());
        }
    }

    public static void tintRatingBar(RatingBar _ratingBar) {
        // Layer 0 is tinted grey and layers 1 and 2 yellow; this needs the bar's progress drawable
        // to be a LayerDrawable with at least three layers, or the cast or the lookup throws.
        LayerDrawable stars = (LayerDrawable) _ratingBar.getProgressDrawable();
        stars.getDrawable(0).setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(2).setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);
    }

    public static void logUserExperiorEvent(String message, String tag) {
        try {
            // Any exception from the event logger is caught and logged, so a logging failure never
            // reaches the caller.
            UserExperior.logEvent(message);
            AppLogger.error("UE_TAG", "" + message);
        } catch (Exception e) {
            AppLogger.error(TAG, "" + e);
        }
    }

    public static void logEventWithMember(Context context, String message) {
        try {
            // The member id is appended only when the stored policy type is "health" and a user is
            // selected; for example, "Opened claims" with member 42 becomes "Opened
            // claims,kMemberId:42".
            if (AppPreferences.INSTANCE.getString("MHS_SELECTEDPOLICYTYPE", "").equalsIgnoreCase("health")) {
                if (SessionStore.getSelectedUser(context) != null) {
                    Policyholderdetail user = SessionStore.getSelectedUser(context);
                    if (user != null) {
                        message = message + ",kMemberId:" + user.getId();
                    }
                }
            }
            UserExperior.logEvent(message);
            AppLogger.error("UE_TAG", "" + message);
        } catch (Exception e) {
            AppLogger.error(TAG, "" + e);
        }
    }

    public static void logMessageWithMember(Context context, String message) {
        try {
            // Same member tagging as logEventWithMember, but it sends the text through the message
            // call instead of the event call.
            if (AppPreferences.INSTANCE.getString("MHS_SELECTEDPOLICYTYPE", "").equalsIgnoreCase("health")) {
                if (SessionStore.getSelectedUser(context) != null) {
                    Policyholderdetail user = SessionStore.getSelectedUser(context);
                    if (user != null) {
                        message = message + ",kMemberId:" + user.getId();
                    }
                }
            }
            UserExperior.logMessage(message);
            AppLogger.error("UE_TAG_MESSAGE", "" + message);
        } catch (Exception e) {
            AppLogger.error(TAG, "" + e);
        }
    }

    public static void showUpgradeDialog(Context context) {
        // The cancel action dismisses the dialog; the OK handler performs no action of its own.
        AlertDialogManager.showOkCancelDialog(context, new OnDialogClickListener() {
            @Override
            public void onNegative(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onPositive(DialogInterface dialog) {
            }

        }, "Acme Insurance", "We are upgrading the Buy Online Journey in App and will be back soon.", false);
    }

    public static void insertContact(Context context, String name, String contactNumber) {
        // Opens the contacts app's insert screen with the name and number filled in; the user
        // still confirms the save.
        Intent contactIntent = new Intent(ContactsContract.Intents.Insert.ACTION);
        contactIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);

        contactIntent
                .putExtra(ContactsContract.Intents.Insert.NAME, name)
                .putExtra(ContactsContract.Intents.Insert.PHONE, contactNumber);

        context.startActivity(contactIntent);
    }

    public static void showDatePicker(Context context, String dateFormat, boolean noFutureDate, String minDate, ValueCallback2 callback) {
        final Calendar myCalendar = Calendar.getInstance();

        Calendar newCalendar = Calendar.getInstance();
        int year = newCalendar.get(Calendar.YEAR);
        int month = newCalendar.get(Calendar.MONTH);
        int day = newCalendar.get(Calendar.DAY_OF_MONTH);

        // The dialog opens on today's date. The listener writes the picked year, 0-based month and
        // day into a calendar that keeps the current time of day, then formats it with dateFormat.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, (view, y, m, d) -> {


            myCalendar.set(Calendar.YEAR, y);
            myCalendar.set(Calendar.MONTH, m);
            myCalendar.set(Calendar.DAY_OF_MONTH, d);
            try {
                String dateText = DateUtils.formatDate(dateFormat, myCalendar.getTime());
                callback.onValue(dateText);
            } catch (ParseException e) {
                AppLogger.error("ParseException", "" + e);
            }


        }, year, month, day);

        if (minDate != null) {
            try {
                // minDate must be text in the "MM/dd/yyyy HH:mm:ss aa" form; it is turned into
                // epoch millis for the picker's lower bound.
                datePickerDialog.getDatePicker().setMinDate(DateUtils.parseMillis("MM/dd/yyyy HH:mm:ss aa", minDate));
            } catch (ParseException ignore) {
            }
        }

        // Future dates are blocked only when noFutureDate is true. A minDate that does not parse
        // as "MM/dd/yyyy HH:mm:ss aa" is skipped, and no lower bound is set.
        if (noFutureDate)
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        datePickerDialog.show();
    }

    public static void insertRawContact(Context context, String name, String mobileNumber) {
        // A "-" is treated as no number, as in dialNumber, and gives the same toast.
        if (!TextUtils.isEmpty(mobileNumber) && !mobileNumber.equalsIgnoreCase("-")) {
            Intent contactIntent = new Intent(Intent.ACTION_INSERT);
            contactIntent.setType(ContactsContract.RawContacts.CONTENT_TYPE);

            contactIntent
                    .putExtra(ContactsContract.Intents.Insert.NAME, name)
                    .putExtra(ContactsContract.Intents.Insert.PHONE, mobileNumber);
            //start a activity :: 'Contact save'
            context.startActivity(contactIntent);
        } else {
            Toast.makeText(context, "Contact Number not available", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Column projection for a contacts data query: the row's MIME type, the structured display
     * name and the owning contact id.
     */
    public static final String[] CONTACT_COLUMNS = new String[]{
            ContactsContract.Data.MIMETYPE,
            ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
            ContactsContract.Data.CONTACT_ID
    };


    public static void showSnackbar(Context context, String message) {
        // The context must be an Activity, because the snackbar is attached to its content view.
        // The text is white on black and wraps to at most three lines.
        Snackbar snackbar = Snackbar.make(((Activity) context).findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.black));
        snackBarView.setMinimumHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = snackBarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        textView.setMaxLines(3);
        snackbar.show();
    }

    public static void logFirebaseEvent(String key, Bundle bundle, Context context) {
        try {
            // A null bundle or any other error is caught and logged instead of thrown.
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.logEvent(key, bundle);
            AppLogger.error(key, bundle.toString());
        } catch (Exception e) {
            AppLogger.error(TAG, "" + e);
        }
    }

    // Underlines the text when it is not empty
    public static void setUnderline(Context context, TextView text, Boolean replaceFlags) {
        if (!TextUtils.isEmpty(text.getText().toString())) {
            if (replaceFlags) {
                Paint paint = new Paint();
                paint.setColor(ContextCompat.getColor(context, R.color.red));
                paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);

                // With replaceFlags true, the view's paint flags are replaced by UNDERLINE_TEXT_FLAG
                // alone, clearing any earlier flags. Only this Paint's flags are copied to the
                // view, not its colour.
                text.setPaintFlags(paint.getFlags());
            } else {
                // Without replacement, the underline is added to the existing flags, which keeps
                // bold, strike-through and the rest.
                text.setPaintFlags(text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
        }
    }

    public static String capitalize(Context context, String name) {

        // Only the first character is upper-cased and the rest is lower-cased, so "jOHN" gives
        // "John"; an empty string throws StringIndexOutOfBoundsException.
        return name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
    }

    /**
     * dd/MM/yyyy HH:mm dates
     */
    public static boolean isDateAfter(String startDate, String endDate) {
        try {
            SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            // The comparison is strict, so equal times give false, and "02/01/2024 10:00" is after
            // "01/01/2024 23:59" because the day comes first.
            return myFormat.parse(startDate).after(myFormat.parse(endDate));
        } catch (Exception e) {
            AppLogger.error("checkDate", e.toString());
            // Any parse failure or null input reports true, the same as "start is after end".
            return true;
        }
    }

    public static boolean isDateAfterWithFormat(String startDate, String endDate, String format) {
        try {
            SimpleDateFormat myFormat = new SimpleDateFormat(format);
            // Same as isDateAfter but with a caller-supplied pattern; a bad pattern or a bad date
            // also returns true.
            return myFormat.parse(startDate).after(myFormat.parse(endDate));
        } catch (Exception e) {
            AppLogger.error("checkDate", e.toString());
            return true;
        }
    }

    public static String formatDate(String inputFormat, String outputFormat, String inputDate) {
        Date parsedDate;
        String formatted;

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(inputFormat);
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            // The input is read in the device's default time zone and written with the output
            // format; any failure gives an empty string instead of an exception.
            parsedDate = simpleDateFormat.parse(inputDate);
            SimpleDateFormat newFormat = new SimpleDateFormat(outputFormat);
            formatted = newFormat.format(parsedDate);
            return formatted;
        } catch (Exception e) {
            AppLogger.error(TAG, "" + e);
            return "";
        }

    }


    public static String getCurrentDate() {
        // Uses the default locale and time zone, giving text such as "05/03/2024".
        return new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm").format(Calendar.getInstance().getTime());
    }


    public static void dialNumbers(Context context, String phoneNumbers) {
        try {

            // An empty string does nothing; a null one throws inside the try and is only logged.
            if (phoneNumbers.length() > 0) {

                // A slash wins over a comma, so "111/222,333" is split only on "/" into "111" and
                // "222,333". A single number skips the chooser and dials at once.
                if (phoneNumbers.contains("/")) {
                    chooseAndDial(context, phoneNumbers.split("/"));
                } else if (phoneNumbers.contains(",")) {
                    chooseAndDial(context, phoneNumbers.split(","));
                } else {

                    Intent phno = new Intent(Intent.ACTION_DIAL);
                    phno.setData(Uri.parse("tel:" + phoneNumbers));
                    context.startActivity(phno);
                }
            }
        } catch (Exception ex) {
            AppLogger.error(TAG, ex.toString());
        }
    }

    // #.## or #,##,###.##
    public static String formatDecimal(String pattern, double value) {
        // DecimalFormat rounds half-even, so the pattern "#.##" gives "3.14" for 3.14159 and "#"
        // gives "2" for 2.5.
        DecimalFormat myFormatter = new DecimalFormat(pattern);
        return myFormatter.format(value);
    }


    public static String encryptAes(String value, String nonce, String key) {

        // Null or empty input is returned unchanged without encrypting.
        if (TextUtils.isEmpty(value)) {
            return value;
        }

        try {
            // In CBC mode the nonce must be 16 bytes and the key 16, 24 or 32 bytes in UTF-8; any
            // other length makes init throw, and the method returns null.
            IvParameterSpec iv = new IvParameterSpec(nonce.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(value.getBytes());
            // DEFAULT Base64 inserts line breaks and ends with a newline, unlike the single-line
            // output of encode.
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception ex) {
            AppLogger.error(TAG, ex.toString());
            return null;
        }
    }


    public static String formatRupees(String amount) {
        try {
            String finalValue;
            // The pattern has no required integer digit, so zero formats as ".00" and a value
            // below one has no leading zero, such as ".50".
            DecimalFormat formatter = new DecimalFormat("#,##,##,##,###.00");
            finalValue = formatter.format(Double.parseDouble(amount));
            // A whole amount loses its ".00"; for example, "2500" gives "₹2,500", while "2500.5"
            // keeps ".50".
            if (finalValue.endsWith(".00"))
                finalValue = finalValue.replace(".00", "");

            // Zero is empty after the strip and is shown as "₹0". A null or non-numeric amount
            // goes to the catch and gives "₹ 0" with a space.
            finalValue = finalValue.isEmpty() ? "0" : finalValue;
            return "\u20B9" + finalValue;
        } catch (Exception e) {
            return "\u20B9 0";
        }
    }

    public static String getLocalityName(Context context, double lat, double lon) {
        String area = "";
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // Without a geocoder backend, or with no match, the result stays an empty string; an
            // IOException is logged and also gives "".
            if (Geocoder.isPresent()) {// Only if available
                addresses = geocoder.getFromLocation(lat, lon, 1);
                if (!addresses.isEmpty()) {
                    area = addresses.get(0).getLocality();
                }
            }
        } catch (IOException e) {
            AppLogger.error(TAG, "" + e);
        }
        return area;
    }

    public static String getTimestamp() {
        Calendar cal = Calendar.getInstance();
        // 12-hour time with an AM/PM marker and a month abbreviation, in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
        String dateTime = sdf.format(cal.getTime());
        return dateTime;
    }

    public static List<String> getNextThirtyDays() {
        List<String> days = new ArrayList<>();
        try {
            String startDate = DateUtils.getCurrentDateFormatted("E, MMM d, yyyy");
            // Offsets 0 through 29 are applied to today's formatted date, so the list holds 30
            // entries. A ParseException makes the whole method return null, not a partial list.
            for (int i = 0; i < 30; i++) {
                days.add(DateUtils.addDaysFormatted(startDate, i, "E, MMM d, yyyy"));
            }

        } catch (ParseException e) {
            AppLogger.error("ParseException", "" + e);
            return null;

        }
        return days;
    }

    public static String getDistanceKm(double startLat, double startLng, double endLat, double endLng) {
        Location locationA = new Location("locationA");

        locationA.setLatitude(startLat);
        locationA.setLongitude(startLng);

        Location locationB = new Location("locationB");

        locationB.setLatitude(endLat);
        locationB.setLongitude(endLng);

        // distanceTo gives metres, so 1234.5 m becomes 1.2345 km and is shown as "1.23".
        double distance = locationA.distanceTo(locationB) / 1000;  // in km
        String strDistance = new DecimalFormat("0.00").format(distance);
        return strDistance;

    }

    public static String getAppVersion() {
        // A fixed string, not read from the installed package's version.
        return "7.34";
    }

    /**
     * Prefixes that isKnownPolicyPrefix compares against the start of a policy number.
     */
    private static final String[] ALLOWED_PREFIXES = {
            "2830", "2825", "2952", "2828", "2822", "2868", "2849", "2867", "2850", "2865", "2857",
            "2864", "2866", "2805", "2806", "2803", "2813", "2814", "2819", "2815", "2811", "2837",
            "2907", "2804", "2834", "2856"
    };

    public static boolean isKnownPolicyPrefix(String policyNumber) {
        for (String policyPrefix : ALLOWED_PREFIXES) {
            // Returns true on the first prefix that matches; a null policy number throws
            // NullPointerException.
            if (policyNumber.startsWith(policyPrefix)) {
                return true;
            }
        }
        return false;
    }

    public static Date getPolicyEndDate(String policyEndDate) {
        AppLogger.error(TAG, " policyEndDate : " + policyEndDate);
        try {
            // The date-only input gets an end-of-day time, so "10/03/2024" is read as 23:59 on
            // that day.
            policyEndDate += " 23:59";
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            Date endDate = sdf.parse(policyEndDate);
            // Formatting then parsing drops the seconds and milliseconds, so the 15-day limit
            // below falls exactly on 23:59.
            String currentDateString = sdf.format(Calendar.getInstance().getTime());
            Date currentDate = sdf.parse(currentDateString);
            AppLogger.error(TAG, " currentDate : " + currentDate.toString());

            Calendar future15DateCal = Calendar.getInstance();
            future15DateCal.setTime(currentDate);
            future15DateCal.add(Calendar.DATE, 15);
            future15DateCal.set(Calendar.HOUR_OF_DAY, 23);
            future15DateCal.set(Calendar.MINUTE, 59);
            Date future15Date = future15DateCal.getTime();
            AppLogger.error(TAG, " future15Date : " + future15Date.toString());
            // Returns the earlier of the policy end and 23:59 fifteen days from today. For today 1
            // Mar, an end of 10 Mar is returned as is, while an end of 31 Mar gives 16 Mar 23:59.
            // A parse failure returns the current time.
            if (future15Date.after(endDate)) {
                AppLogger.error(TAG, " future15Date.after(endDate) : " + future15Date.after(endDate));
                return endDate;
            } else {
                AppLogger.error(TAG, " future15Date.after(endDate) : " + future15Date.after(endDate));
                return future15Date;
            }
        } catch (Exception e) {
            AppLogger.error(TAG, e.getMessage());
        }
        return Calendar.getInstance().getTime();
    }

    public static String rewriteBaseUrl(String url) {

        if (!TextUtils.isEmpty(url)) {
            Pattern urlWithPortPattern = Pattern.compile("(http|https):\\/\\/([a-zA-Z.]*)\\.(com|co.in|COM|CO.IN):([0-9]*)\\/(.*)");
            Pattern baseWithPortPattern = Pattern.compile("(http|https):\\/\\/([a-zA-Z.]*)\\.(com|co.in|COM|CO.IN):([0-9]*)\\/");

            // Only a URL with a .com or .co.in host, an explicit port and a path is rewritten; any
            // other non-empty URL is returned unchanged, and null or empty gives null.
            if (urlWithPortPattern.matcher(url).matches()) {
                // Splitting on the scheme, host and port part leaves an empty first piece and the
                // path as the second; that path is then appended to the fixed base URL.
                String[] parts = baseWithPortPattern.split(url);
                String newBaseUrl = "https://mobility.example/";
                AppLogger.error("BASE URL---->", newBaseUrl);
                url = newBaseUrl + parts[1];

            }
            return url;
        }
        return null;
    }

    /**
     * Converts a duration represented as total number of seconds into HH:MM:SS format.
     *
     * @param totalSecs total number of seconds
     * @return returns a string representing the duration in HH:mm:ss format
     */
    public static String formatDuration(long totalSecs) {
        // 3725 seconds gives 1 hour, 2 minutes and 5 seconds, printed as "01:02:05"; hours are not
        // wrapped at 24.
        long hours = totalSecs / 3600;
        long minutes = (totalSecs % 3600) / 60;
        long seconds = totalSecs % 60;

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {

            // Both branches ask the input method manager to hide the keyboard for the focused
            // view's window token; nothing happens when no view has focus.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                imm.hideSoftInputFromInputMethod(activity.getCurrentFocus().getWindowToken(), 0);
            } else {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                imm.hideSoftInputFromInputMethod(view.getWindowToken(), 0);
            }

        }
    }

    public static void hideKeyboardFor(Activity activity, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Works on the given view's token instead of the current focus, so it can be used
            // after focus has moved.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager.RunningAppProcessInfo state = new ActivityManager.RunningAppProcessInfo();
        // Fills the record with this process's importance; any level other than foreground returns
        // false at once.
        ActivityManager.getMyMemoryState(state);
        if (state.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
            return false;
        // Then looks for a running task whose base activity belongs to this package. On recent
        // Android versions this list holds only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> task = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(Integer.MAX_VALUE);
        for (ActivityManager.RunningTaskInfo info : task) {
            if (context.getPackageName().equalsIgnoreCase(info.baseActivity.getPackageName()))
                return true;
        }
        return false;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A missing active network counts as disconnected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Whether the device's GPS location provider is on.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service also gives false.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Opens the wellness services for a logged-in user, with the user id and password that encode
     * gives and the corporate policy number ("" for a retail user). This version holds the wellness
     * services in its own wellness section, which reads the session itself.
     */
    public static void openWellnessApp(Context context, String userId, String password, String policyNo) {
        // Starts the wellness activity in this app directly through openWellnessAppWithoutLogin.
        openWellnessAppWithoutLogin(context);
    }

    public static void openWellnessAppWithoutLogin(Context context) {
        context.startActivity(new Intent(context, com.drataro.hei.activities.ActWellness.class));
    }

    /** The text in Base64 (UTF-8, one line), as openWellnessApp takes the login. */
    public static String encode(String text) {
        // NO_WRAP keeps the output on one line with no trailing newline; for example, "abc" gives
        // "YWJj".
        return Base64.encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
