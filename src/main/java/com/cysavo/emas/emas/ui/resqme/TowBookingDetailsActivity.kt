/*
 * A tow booking-details step: the close icon and the done button are handed to shared click
 * listeners. The activity holds no state, so all navigation from here lives in those listeners.
 */
package com.cysavo.emas.emas.ui.resqme

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.adapters.ScreenClickListener
import app.ui.click.ScreenActionClickListener
import com.aas.aaapp.R

class TowBookingDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tow_booking_details)
        findViewById<View>(R.id.img_close_booking).setOnClickListener(ScreenActionClickListener(this, 13))
        findViewById<View>(R.id.txt_booking_done).setOnClickListener(ScreenClickListener(18, this))
    }

}
