/*
 * Inflates the tow-service confirm-location screen and hands its back image and confirm text to
 * shared click listeners, each built with this activity and a fixed number.
 */
package com.cysavo.emas.emas.ui.resqme

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.emas.clicks.DispatchClickListener
import app.ui.click.ScreenActionClickListener
import com.aas.aaapp.R

class TowServiceConfirmLocationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tow_service_confirm_location)
        // The argument order differs between listener types: the number comes first here, and the
        // activity comes first on the next line.
        findViewById<View>(R.id.img_back_confirm_location).setOnClickListener(DispatchClickListener(21, this))
        findViewById<View>(R.id.txt_confirm_location).setOnClickListener(ScreenActionClickListener(this, 15))
    }

}
