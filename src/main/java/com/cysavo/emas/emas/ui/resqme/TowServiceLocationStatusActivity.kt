package com.cysavo.emas.emas.ui.resqme

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.aas.aaapp.R

class TowServiceLocationStatusActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tow_service_location_status)
    }
}
