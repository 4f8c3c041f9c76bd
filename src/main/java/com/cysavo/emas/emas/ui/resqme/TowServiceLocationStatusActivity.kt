/*
 * Inflates the tow-service location-status screen and sends its back and booking-details taps to
 * listeners that hold this activity and a number.
 */
package com.cysavo.emas.emas.ui.resqme

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.emas.clicks.DispatchClickListener
import app.emas.clicks.ViewClickHandler
import com.aas.aaapp.R

class TowServiceLocationStatusActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tow_service_location_status)
        // Back goes through ViewClickHandler here, not the DispatchClickListener that the confirm
        // screen uses for its back image.
        findViewById<View>(R.id.img_back_location_status).setOnClickListener(ViewClickHandler(19, this))
        findViewById<View>(R.id.txt_booking_details).setOnClickListener(DispatchClickListener(23, this))
    }
}
