package com.cysavo.emas.emas.ui.resqme

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.aas.aaapp.R

class TowLocationDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tow_location_details)
    }

    companion object {
        const val CODE = 0
        const val INITIAL_STATE = 0
    }
}
