package app.prefs

import android.content.SharedPreferences

/**
 * Writes one string into the given preferences.
 */
object PreferenceHelper {

    @JvmStatic
    fun putString(preferences: SharedPreferences, key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }
}
