package com.cysavo.emas.emas.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import app.base.ActivityHost
import app.listener.PasswordToggleListener
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.liveData
import app.adapters.ScreenClickListener
import app.dispatch.CallbackDispatcher
import app.ui.binding.FormBinding
import app.ui.binding.RequiredViews
import app.ui.binding.ToolbarSigninBinding
import app.ui.click.ScreenActionClickListener
import app.viewmodel.coroutines.ChangePasswordCoroutine
import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication
import kotlinx.coroutines.Dispatchers

/**
 * Change password: the current password, the new one twice, and the submit button. The binding's
 * fields follow the ids in alphabetical order: emailInput is et_confirm_password, passwordInput
 * et_current_password and confirmInput et_new_password; row1 to row3 and label1 to label3 are the
 * confirm, current and new error rows and texts.
 */
class ChangePasswordActivity : ActivityHost() {

    lateinit var binding: FormBinding

    // True while the current password is hidden (PasswordToggleListener,
    // PasswordVisibilityTouchListener).
    @JvmField var passwordHidden = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_change_password, null, false) as ConstraintLayout
        val toolbar = ToolbarSigninBinding.bind(RequiredViews.require(root, R.id.toolbar_signin))
        binding = FormBinding(root,
            RequiredViews.require<EditText>(root, R.id.et_confirm_password),
            RequiredViews.require<EditText>(root, R.id.et_current_password),
            RequiredViews.require<EditText>(root, R.id.et_new_password),
            RequiredViews.require<LinearLayoutCompat>(root, R.id.linear_confirm_password_error),
            RequiredViews.require<LinearLayoutCompat>(root, R.id.linear_current_password_error),
            RequiredViews.require<LinearLayoutCompat>(root, R.id.linear_new_password_error),
            RequiredViews.require<ProgressBar>(root, R.id.progressbar),
            toolbar,
            RequiredViews.require<TextView>(root, R.id.txt_confirm_password_error),
            RequiredViews.require<TextView>(root, R.id.txt_current_password_error),
            RequiredViews.require<TextView>(root, R.id.txt_new_password_error),
            RequiredViews.require<TextView>(root, R.id.txt_update_password))
        setContentView(binding.root)
        toolbar.titleText.text = getString(R.string.change_password)
        binding.passwordInput.setOnTouchListener(PasswordToggleListener(this))
        toolbar.content.setOnClickListener(ScreenClickListener(5, this))
        binding.label4.setOnClickListener(ScreenActionClickListener(this, 3))
    }

    /** Sends the change (member/changepassword) for the signed-in member; CallbackDispatcher 5 shows the result. */
    fun changePassword(currentPassword: String, newPassword: String) {
        val prefs = MainApplication.getPreferences()
        val token = prefs.getString("user_member_token", "").toString()
        val username = prefs.getString("login_member_id", "").toString()
        liveData(Dispatchers.IO) { ChangePasswordCoroutine(token, username, currentPassword, newPassword)(this) }
            .observe(this, CallbackDispatcher(5, this))
    }

    /** While loading, the progress bar shows and the submit button takes no taps. */
    override fun setLoading(loading: Boolean) {
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        binding.label4.isEnabled = !loading
    }
}
