/*
 * Holds the compression component's settings as mutable static fields and keeps its persisted
 * state in one private SharedPreferences file named by prefsName: a pipe-joined list of
 * compression records, a business-unit flag and the last authentication date. Each reader and
 * writer opens that file anew from the given Context, so the methods share only the stored keys
 * and can run in any order. getCurrentDate supplies the string that saveAuthDate stores.
 */
package app.compression;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class CompressionConfig {

    /**
     * Because this is true, the null check in getCurrentDate never throws.
     */
    private static final boolean assertionsOff = true;

    public static String registerUserUrl = "https://mobility.insurer.example/compression/cattel/RegisterUser";
    public static String saveBulkFilesUrl = "https://mobility.insurer.example/compression/cattel/SaveBulkFilesData";
    public static int minQuality = 20;
    public static int maxQuality = 80;
    public static boolean compressionEnabled = true;
    public static String defaultValue = "";

    // SharedPreferences related
    public static String prefsName = "AdstringO_Compression";
    /**
     * All three keys live in the prefsName file; compressionCountKey holds the record list, not a
     * number.
     */
    public static String businessUnitStatusKey = "Adstringo_BusinessUnitStatus";
    public static String compressionCountKey = "Adstringo_CompressionCount";
    public static String lastAuthDateKey = "Adstringo_LastAuthenticationDate";

    public static String notificationTitle = "Acme Compression";
    public static int timeoutMillis = 60 * 1000; // 60 seconds
    public static String errorCompressingFileMessage = "Error Compressing File!";
    public static String unableToSaveMessage = "Unable To Save Compressed File!";
    public static String unsupportedFormatMessage = "File Format Not Supported!";
    public static String fileNotFoundMessage = "File Doesn't Exist!";
    public static String userNotInitializedMessage = "User Not Initialized";
    public static String provideInputMessage = "Please Provide Input File For Compression!";

    /**
     * An empty record clears the stored list. Otherwise the record is appended after a "|"
     * separator, or stored alone when the list is empty, so appending "b" to "a" gives "a|b". A
     * null record throws NullPointerException at the first check. apply() updates memory at once
     * and writes to disk in the background.
     */
    public static void appendCompressionRecord(Context context, String record) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (record.equalsIgnoreCase(""))
            editor.putString(compressionCountKey, "");
        else if (!context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(compressionCountKey, "").equalsIgnoreCase(""))
            editor.putString(compressionCountKey, context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(compressionCountKey, "") + "|" + record);
        else
            editor.putString(compressionCountKey, record);

        editor.apply();
    }

    /**
     * Formats the current time as dd-MM-yyyy, parses it back and formats it again, which yields
     * the same string; the parse step is why ParseException is declared.
     */
    public static String getCurrentDate() throws ParseException {
        Calendar calendar = Calendar.getInstance();
        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        Date date = formatter.parse(formatter.format(calendar.getTime()));

        if (!assertionsOff && date == null)
            throw new AssertionError();
        return formatter.format(date);
    }

    public static String getAppTag(Context context) {
        return "ClientProdSI-" + context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static void setBusinessUnitStatus(Context context, Boolean status) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(businessUnitStatusKey, status);
        editor.apply();
    }

    /**
     * Returns false until setBusinessUnitStatus has stored a value.
     */
    public static Boolean getBusinessUnitStatus(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(businessUnitStatusKey, false);
    }

    /**
     * Returns the "|"-joined list built by appendCompressionRecord, or an empty string when none
     * is stored.
     */
    public static String getCompressionRecords(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(compressionCountKey, "");
    }

    public static String getLibraryVersionInfo(Context context) {
        String packageName = context.getPackageName();
        String version = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "ANDROID LibraryV- 1 - " + packageName + " AppV- " + version;
    }

    /**
     * Any failure, including a ParseException from getCurrentDate, is printed and leaves the
     * stored date unchanged.
     */
    public static void saveAuthDate(Context context) {
        try {
            String currentDate = getCurrentDate();
            SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(lastAuthDateKey, currentDate);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
