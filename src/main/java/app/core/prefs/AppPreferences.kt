package app.core.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

object AppPreferences : SharedPrefUtils() {

    /**
     * Dots become underscores, so the plain file is "com_drataro_activity" and the encrypted one
     * "com_drataro_activity_encrypted".
     */
    private val PREFS_NAME = "com.drataro.activity".replace(".", "_")
    private val ENCRYPTED_PREFS_NAME = PREFS_NAME + "_encrypted"

    /**
     * Any getter, put or remove before init throws UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences

    /** ✅ Must be initialized before use; moves any unencrypted preferences into the encrypted store */
    fun init(context: Context) {
        // Later calls do nothing, so the migration below runs at most once per process.
        if (!::prefs.isInitialized) {
            // The plain file is opened before the encrypted store so its old values can be moved
            // across.
            val oldPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            prefs = createEncryptedPrefs(context)
            // Copy runs before clear, so the old values stay in place if copying fails.
            if (oldPrefs.all.isNotEmpty()) {
                copyAll(oldPrefs, prefs)
                clearAll(oldPrefs)
            }
        }
    }

    /**
     * Keys use AES256_SIV, which is deterministic, so the same key name always maps to the same
     * stored entry.
     */
    private fun createEncryptedPrefs(context: Context): SharedPreferences {
        // The master key's string form is used as the key alias
        val masterKey = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        return EncryptedSharedPreferences.create(
            ENCRYPTED_PREFS_NAME,
            masterKey.toString(),
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /** ✅ Generic get function */
    fun getValue(key: String, default: Any?): Any? =
        prefs.all[key] ?: default

    /** ✅ Simple getters for most used types */
    fun getString(key: String, default: String?): String? = getValue(key, default) as String?
    fun getInt(key: String, default: Int): Int = getValue(key, default) as Int
    /**
     * These getters cast the stored value; a key holding another type throws ClassCastException
     * rather than returning the default.
     */
    fun getBoolean(key: String, default: Boolean): Boolean = getValue(key, default) as Boolean

    /** ✅ Save using type-safe generic */
    fun <T> put(key: String, value: T) {
        // T is not checked; a type putValue does not handle is logged and nothing is stored.
        putValue(prefs, key, value)
    }

    /** ✅ Remove key */
    fun remove(key: String) {
        removeKey(prefs, key)
    }
}
