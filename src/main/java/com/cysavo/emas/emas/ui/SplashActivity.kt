package com.cysavo.emas.emas.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.emas.clicks.ViewClickHandler
import com.aas.aaapp.R

/** The launcher: the app's name and a start button that leads to the login options. */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        findViewById<View>(R.id.txt_get_started).setOnClickListener(ViewClickHandler(13, this))
    }
}
