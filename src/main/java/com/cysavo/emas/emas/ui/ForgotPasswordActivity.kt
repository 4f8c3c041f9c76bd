package com.cysavo.emas.emas.ui

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels

import app.base.ActivityHost
import app.databinding.ForgotPasswordBinding
import app.viewmodel.coroutines.SigninViewModel

import com.aas.aaapp.R

/** Forgot password: the member id gets an OTP (member/passwordrecovery), then the OTP screen opens. */
class ForgotPasswordActivity : ActivityHost() {
    companion object {
        const val INITIAL_STATE = 0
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
    }

    /** While a request runs the progress shows and submit is disabled. */
    fun setLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.txtSubmit.isEnabled = !isLoading
    }
}
