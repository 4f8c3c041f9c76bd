/*
 * Loads activity_login_option and gives each of its three choices its own click handler, selected
 * by a number, so the sign-in, guest and join taps are handled outside this class. The screen
 * keeps no state of its own and makes no request.
 */
package com.cysavo.emas.emas.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.emas.clicks.DispatchClickListener
import app.emas.clicks.ViewClickHandler
import app.ui.click.ScreenActionClickListener
import com.aas.aaapp.R

/** Sign in, continue as guest, or join as a member. */
class LoginOptionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_option)
        findViewById<View>(R.id.txt_sign_in).setOnClickListener(ViewClickHandler(7, this))
        findViewById<View>(R.id.txt_continue_guest).setOnClickListener(ScreenActionClickListener(this, 6))
        findViewById<View>(R.id.txt_join_member).setOnClickListener(DispatchClickListener(10, this))
    }
}
