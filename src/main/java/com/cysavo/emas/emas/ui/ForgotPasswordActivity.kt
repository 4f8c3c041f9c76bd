package com.cysavo.emas.emas.ui

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels

import app.adapters.ScreenClickListener
import app.base.ActivityHost
import app.databinding.ForgotPasswordBinding
import app.emas.clicks.ViewClickHandler
import app.listener.ForgotPasswordClickListener
import app.ui.observers.ResultObserver
import app.viewmodel.coroutines.SigninViewModel

import com.aas.aaapp.R

/** Forgot password: the member id gets an OTP (member/passwordrecovery), then the OTP screen opens. */
class ForgotPasswordActivity : ActivityHost() {
    companion object {
        const val REQUEST_CODE = 0
    }

    lateinit var binding: ForgotPasswordBinding

    @JvmField
    val viewModelDelegate = viewModels<SigninViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarSignin.titleText.text = getString(R.string.title_forgot_password)
        binding.toolbarSignin.content.setOnClickListener(ForgotPasswordClickListener(this, 1))
        binding.txtSubmit.setOnClickListener(ForgotPasswordClickListener(this, 0))
        binding.txtResetByEmail.setOnClickListener(ScreenClickListener(9, this))
        binding.txtBackToLogin.setOnClickListener(ViewClickHandler(5, this))
        // The member API takes the app's access token; ResultObserver 11 stores it.
        viewModelDelegate.value.loginResult().observe(this, ResultObserver(11, this))
    }

    /** While a request runs the progress shows and submit is disabled. */
    override fun setLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.txtSubmit.isEnabled = !isLoading
    }
}
