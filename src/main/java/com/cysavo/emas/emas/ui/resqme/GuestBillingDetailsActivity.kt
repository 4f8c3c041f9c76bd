/*
 * A guest billing-details step: a static layout whose back and next taps are handed to shared
 * click listeners.
 */
package com.cysavo.emas.emas.ui.resqme

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.adapters.ScreenClickListener
import app.ui.click.ScreenActionClickListener
import com.aas.aaapp.R

class GuestBillingDetailsActivity : AppCompatActivity() {

    /**
     * Nothing is read from the intent or saved state, so recreating the screen only rebuilds the
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guest_billing_details)
        findViewById<View>(R.id.img_back_guest_billing).setOnClickListener(ScreenActionClickListener(this, 11))
        findViewById<View>(R.id.txt_guest_billing_next).setOnClickListener(ScreenClickListener(16, this))
    }

}
