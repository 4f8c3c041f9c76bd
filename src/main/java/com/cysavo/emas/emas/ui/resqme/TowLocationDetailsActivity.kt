/*
 * A tow location-details step with three exits: the back icon, the choose-location link and the
 * done button, each handed to a different shared click listener. The activity keeps no state of
 * its own, so recreating it loses nothing.
 */
package com.cysavo.emas.emas.ui.resqme

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.adapters.ScreenClickListener
import app.emas.clicks.ViewClickHandler
import app.ui.click.ScreenActionClickListener
import com.aas.aaapp.R

class TowLocationDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tow_location_details)
        findViewById<View>(R.id.img_back_location_details).setOnClickListener(ScreenActionClickListener(this, 14))
        findViewById<View>(R.id.txt_choose_location).setOnClickListener(ScreenClickListener(19, this))
        findViewById<View>(R.id.txt_location_details_done).setOnClickListener(ViewClickHandler(17, this))
    }

}
