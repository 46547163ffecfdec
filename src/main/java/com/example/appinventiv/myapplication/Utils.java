/*
 * Static helpers for the health readers. They validate arguments into a ValidationCheck
 * message/flag pair, convert between yyyy-MM-dd strings, Date values and epoch milliseconds, and
 * deliver results as in-process local broadcasts. Every SimpleDateFormat and Calendar here uses
 * the device's default time zone and locale. The string converters answer empty input with "", 0
 * or the current time rather than throwing.
 */
package com.example.appinventiv.myapplication;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Utils {

    /**
     * Runs the same ordered checks as checkValidation, with the sign-in account taking the user
     * id's place; the first failing check supplies the message.
     */
    public static ValidationCheck checkGoogleValidation(int requestCode, Context context, GoogleSignInAccount googleSignInAccount, String startDate, String endDate) {
        if(requestCode == 0) {
            return new ValidationCheck("Request code id empty or zero", false);
        } else if(context == null) {
            return new ValidationCheck("Context is null", false);
        } else if(googleSignInAccount == null) {
            return new ValidationCheck("Authorize User from Google Fit", false);
        } else if(TextUtils.isEmpty(startDate)) {
            return new ValidationCheck("Starting Date in empty", false);
        } else if(TextUtils.isEmpty(endDate)) {
            return new ValidationCheck("End Date in empty", false);
        }
        else return new ValidationCheck("success", true);
    }

    /**
     * Checks requestCode, context, userId, startDate and endDate in that order. Only emptiness is
     * tested, so a malformed date still passes with flag true and message "success".
     */
    public static ValidationCheck checkValidation(int requestCode, Context context, String userId, String startDate, String endDate) {
        if(requestCode == 0) {
            return new ValidationCheck("Request code id empty or zero", false);
        } else if(context == null) {
            return new ValidationCheck("Context is null", false);
        } else if(TextUtils.isEmpty(userId)) {
            return new ValidationCheck("User Id doesn't exist, First Authorize User", false);
        } else if(TextUtils.isEmpty(startDate)) {
            return new ValidationCheck("Starting Date in empty", false);
        } else if(TextUtils.isEmpty(endDate)) {
            return new ValidationCheck("End Date in empty", false);
        }
        else return new ValidationCheck("success", true);
    }


    /**
     * Returns the current time in milliseconds when startDate equals today's yyyy-MM-dd, and
     * otherwise local midnight of the day after startDate. Empty or unparsable input ends at 0,
     * because increamentDate returns "" and getMillisecondsFromDate maps "" to 0.
     */
    public static long getCurrentDate(String startDate) {

       Date date = Calendar.getInstance().getTime();
       SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd");

       if(dtFormat.format(date).equals(startDate)) {

            return System.currentTimeMillis();
        } else return getMillisecondsFromDate(increamentDate(startDate));
    }



    /*
   * To get a yyyy-MM-dd date string from milliseconds
   * */
    public static String getDateFromMillisecond(long specificDate) {

        String date = "";

        // Zero is treated as "no date" and yields "" instead of the epoch's day.
        if (specificDate != 0) {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(specificDate);

            return sdf.format(calendar.getTime());
        }

        return date;
    }


    /**
     * Turns a Date.toString()-style string into yyyy-MM-dd. The day and month names must match the
     * default locale for the parse to succeed; otherwise the result is "".
     */
    public static String getDateInFormat(String timeLong) {
        if (!TextUtils.isEmpty(timeLong)) {
            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");
            SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date netDate = null;
            try {
                netDate = sdf.parse(timeLong);
                return dtFormat.format(netDate);
            } catch (ParseException e) {
                return "";
            }
        } else return "";
    }

    /**
     * Returns local midnight of a yyyy-MM-dd day, reached by formatting and reparsing through the
     * Date.toString() pattern. Empty input gives the current time. Unparsable input gives null,
     * because netDate is still null when the first parse throws.
     */
    public static Date getDateInLongFormat(String timeLong) {

        SimpleDateFormat sdf = null;
        if (!TextUtils.isEmpty(timeLong)) {

            sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date netDate = null;
            try {
                netDate = sdf.parse(timeLong);

                SimpleDateFormat dtFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");

                String tempdate = dtFormat.format(netDate);
                return dtFormat.parse(tempdate);
            } catch (ParseException e) {
                return netDate;
            }
        } else return new Date();
    }


    /*
    * Method to give float value upto 2 decimal
    * */
    public static String getDecimalUpto2Points(float obj) {

        // The 0.00 pattern always prints two decimals, so 3f becomes "3.00" and 2.5f becomes
        // "2.50".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(obj);
    }


    /*
    * Method to convert date in milliseconds
    * */
    public static long getMillisecondsFromDate(String dateInString) {

        if (!TextUtils.isEmpty(dateInString)) {

            // Yields milliseconds at local midnight of the given day; empty or unparsable input
            // gives 0.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            try {
                long milliseconds;
                Date mDate = formatter.parse(dateInString);
                milliseconds = mDate.getTime();
                return milliseconds;
            } catch (ParseException ex) {
                return 0;
            }
        } else return 0;
    }


    /**
     * Returns the next calendar day as yyyy-MM-dd, or "" for empty or unparsable input.
     */
    public static String increamentDate(String startDate) {

        if(!TextUtils.isEmpty(startDate)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d = null;
            try {
                d = sdf.parse(startDate);
            } catch (ParseException e) {
                return "";
            }
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            // Calendar carries the day into the month and year, so a month's last day becomes the
            // first day of the next month.
            c.add(Calendar.DATE, 1);
            return sdf.format(c.getTime());
        } else return "";

    }


   /**
    * Sends nothing when action or data is empty, context is null or requestCode is 0, so no
    * broadcast carries an empty payload. The intent holds requestCode and data as extras under
    * those names and is delivered through LocalBroadcastManager to receivers registered for the
    * action.
    */
   public static void sendBroadcast(String action, int requestCode, String data, Context context) {
       if(!TextUtils.isEmpty(action)  && !TextUtils.isEmpty(data) && context != null && requestCode != 0) {
           Intent intent = new Intent(action);
           intent.putExtra("requestCode", requestCode);
           intent.putExtra("data", data);
           LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
       }
   }
}
