package app.launcher

import android.content.Context
import android.content.SharedPreferences
import app.prefs.PreferenceHelper
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Preference writes and event logging used by the screens.
 */
object PrefsAndAnalytics {

    // Writes into the app's preferences file, the one MainApplication opens.
    @JvmStatic
    fun putString(context: Context, key: String, value: String?) {
        PreferenceHelper.putString(context.getSharedPreferences("AASingapore", Context.MODE_PRIVATE), key, value)
    }

    // Records an app event as a preference value, e.g. the splash screen's "entry count".
    @JvmStatic
    fun logEvent(preferences: SharedPreferences, key: String, value: String) {
        PreferenceHelper.putString(preferences, key, value)
    }

    // Logs a tap on a named item to analytics.
    @JvmStatic
    fun logEvent(analytics: FirebaseAnalytics, name: String) {
        analytics.logEvent(name, null)
    }
}
