package com.cysavo.emas.emas.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.aas.aaapp.R

/** Sign in, continue as guest, or join as a member. */
class LoginOptionActivity : AppCompatActivity() {

    companion object {
        const val CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_option)
    }
}
