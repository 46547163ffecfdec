package app.core.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import app.core.util.AppLogger

open class SharedPrefUtils {

    /** ✅ Copy all data from one SharedPreferences to another */
    fun copyAll(from: SharedPreferences, to: SharedPreferences) {
        // Each entry goes through putValue, so only its supported types are copied.
        for ((key, value) in from.all) {
            putValue(to, key, value)
        }
    }

    /** ✅ Clear all data */
    fun clearAll(prefs: SharedPreferences) {
        prefs.edit { clear() }
    }

    /** ✅ Put a String (or null), Int, Boolean, Float or Long; other types are only logged */
    fun putValue(prefs: SharedPreferences, key: String, value: Any?) {
        // Each branch opens its own editor. "is String?" also matches null, and putString with
        // null removes the key.
        when (value) {
            is String? -> prefs.edit { putString(key, value) }
            is Int -> prefs.edit { putInt(key, value) }
            is Boolean -> prefs.edit { putBoolean(key, value) }
            is Float -> prefs.edit { putFloat(key, value) }
            is Long -> prefs.edit { putLong(key, value) }
            else -> AppLogger.error("SharedPrefUtils","Unsupported Type: $value")
        }
    }

    /** ✅ Remove specific key */
    fun removeKey(prefs: SharedPreferences, key: String) {
        prefs.edit { remove(key) }
    }
}
