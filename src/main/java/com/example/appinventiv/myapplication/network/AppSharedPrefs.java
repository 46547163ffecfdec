/*
 * Reads and writes strings in the app's default SharedPreferences. Keys come either from the
 * PREF_KEY enum or from the separate USER_TOKEN constant. Reads of a missing key return an empty
 * string. Writes go through commit, which finishes the write before returning, and its boolean
 * result is ignored.
 */
package com.example.appinventiv.myapplication.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppSharedPrefs {
    public enum PREF_KEY{
        FITBIT_USER_ID("userId") ,FITBIT_ACCESS_TOKEN("accessToken");

        public final String KEY ;
        /**
         * A plain string key, distinct from the enum constants' KEY values, used only by the
         * user-id-and-token pair of methods.
         */
        public static final String USER_TOKEN="user_token" ;
        PREF_KEY(final String key){
            this.KEY=key;
        }
    }

    public static String getString(Context context,  PREF_KEY pref) {
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(context);
        String value= (String) preferences.getString(pref.KEY,"");
        return value;
    }

    public static void putString(Context context, PREF_KEY pref, String s) {
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor= preferences.edit();
        editor.putString(pref.KEY,s);
        editor.commit();
    }

    public static void clearAllPrefs(Context context) {
        SharedPreferences preferences=PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor=preferences.edit();
        // Clears every entry in the default preferences file, including the user_token value and
        // both enum keys.
        editor.clear();
        editor.commit();
    }

    public static String getUserIdAndToken(Context context) {
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(context);
        String value=preferences.getString(PREF_KEY.USER_TOKEN,"");
        return value;
    }

    public static void saveUserIdAndToken(Context context, String value) {
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString(PREF_KEY.USER_TOKEN,value);
        editor.commit();
    }
}
