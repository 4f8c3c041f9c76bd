/*
 * Inflates the tow-service location screen and gives its details, call and next texts to three
 * different click listener types, each holding this activity and a fixed number.
 */
package com.cysavo.emas.emas.ui.resqme

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.emas.clicks.DispatchClickListener
import app.emas.clicks.ViewClickHandler
import app.ui.click.ScreenActionClickListener
import com.aas.aaapp.R

class TowServiceLocationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tow_service_location)
        findViewById<View>(R.id.txt_tow_location_details).setOnClickListener(ViewClickHandler(18, this))
        findViewById<View>(R.id.txt_tow_call).setOnClickListener(DispatchClickListener(22, this))
        // ScreenActionClickListener takes the activity first, unlike the two listeners above.
        findViewById<View>(R.id.txt_tow_location_next).setOnClickListener(ScreenActionClickListener(this, 16))
    }

}
