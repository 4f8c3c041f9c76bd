/*
 * A tow location-choosing step: the back icon and the select-location button go to shared click
 * listeners. The screen only inflates its layout and keeps no data between taps.
 */
package com.cysavo.emas.emas.ui.resqme

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.emas.clicks.DispatchClickListener
import app.emas.clicks.ViewClickHandler
import com.aas.aaapp.R

class TowChooseLocationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tow_choose_location)
        findViewById<View>(R.id.img_back_choose_location).setOnClickListener(DispatchClickListener(20, this))
        findViewById<View>(R.id.txt_select_location).setOnClickListener(ViewClickHandler(16, this))
    }
}
