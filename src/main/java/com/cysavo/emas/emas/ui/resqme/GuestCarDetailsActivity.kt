/*
 * A guest car-details step: the back icon and next button are wired to shared listeners, and the
 * activity keeps no fields or data of its own.
 */
package com.cysavo.emas.emas.ui.resqme

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.emas.clicks.DispatchClickListener
import app.emas.clicks.ViewClickHandler
import com.aas.aaapp.R

class GuestCarDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guest_car_details)
        findViewById<View>(R.id.img_back_guest_car).setOnClickListener(ViewClickHandler(14, this))
        findViewById<View>(R.id.txt_guest_car_next).setOnClickListener(DispatchClickListener(18, this))
    }
}
