package com.cysavo.emas.emas

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class MainApplication : Application() {
    companion object PreferenceHolder {
        lateinit var prefHelper: SharedPreferences

        // The app's preferences.
        @JvmStatic
        fun getPreferences(): SharedPreferences = prefHelper

        // The application, as the Context that the preference writers take.
        lateinit var instance: MainApplication

        // Java callers also reach this holder as MainApplication.Companion.
        @JvmField
        val Companion = this

        @JvmField
        var otpRequestPending = false
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Reading prefHelper before onCreate throws UninitializedPropertyAccessException.
        prefHelper =
                applicationContext.getSharedPreferences("AASingapore", Context.MODE_PRIVATE);
    }
}
