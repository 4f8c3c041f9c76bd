package com.cysavo.emas.emas.ui.resqme

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.aas.aaapp.R

class TowChooseLocationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tow_choose_location)
    }
}
