package com.cysavo.emas.emas

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class MainApplication : Application() {
    companion object PreferenceHolder {
        lateinit var prefHelper: SharedPreferences

        @JvmField
        var initialized = false
    }

    override fun onCreate() {
        super.onCreate()
        // Reading prefHelper before onCreate throws UninitializedPropertyAccessException.
        prefHelper =
                applicationContext.getSharedPreferences("AASingapore", Context.MODE_PRIVATE);
    }
}
