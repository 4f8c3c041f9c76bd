package com.cysavo.emas.emas.ui

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels

import app.adapters.ScreenClickListener
import app.base.ActivityHost
import app.emas.clicks.DispatchClickListener
import app.listener.PasswordVisibilityTouchListener
import app.ui.binding.CreatePasswordBinding
import app.viewmodel.coroutines.SigninViewModel

import com.aas.aaapp.R

/**
 * Create password, the last step of both password recovery and activation. The extras come from
 * the OTP screen: "token" (the member token of the flow), "otp_token" (from member/validatesmsotp),
 * "mobile_number" and "otp".
 */
class CreatePasswordActivity : ActivityHost() {
    lateinit var binding: CreatePasswordBinding

    @JvmField
    val viewModel = viewModels<SigninViewModel>()

    @JvmField
    var token: String? = null

    @JvmField
    var otpToken: String? = null

    /** True while the password field masks its text; the eye toggle flips it. */
    @JvmField
    var passwordHidden = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        token = intent.getStringExtra("token")
        otpToken = intent.getStringExtra("otp_token")
        binding = CreatePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarSignin.titleText.text = getString(R.string.title_create_password)
        binding.toolbarSignin.content.setOnClickListener(ScreenClickListener(7, this))
        binding.txtSubmit.setOnClickListener(DispatchClickListener(5, this))
        binding.passwordInput.setOnTouchListener(PasswordVisibilityTouchListener(this, 1))
    }

    override fun setLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.txtSubmit.isEnabled = !isLoading
    }
}
