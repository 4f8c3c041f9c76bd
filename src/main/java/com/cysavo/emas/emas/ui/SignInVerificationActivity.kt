/*
 * Hosts the mobile-verification step. onCreate inflates the binding, sets the title and hands the
 * back and submit taps to shared listeners. setLoading overrides the host's hook, showing the
 * progress bar and blocking submit while a request runs.
 */
package com.cysavo.emas.emas.ui

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels

import app.base.ActivityHost
import app.emas.clicks.DispatchClickListener
import app.emas.clicks.ViewClickHandler
import app.ui.binding.ActivitySignInVerificationBinding
import app.viewmodel.coroutines.SigninViewModel

import com.aas.aaapp.R

/** Activation, second step: the member's mobile number gets an OTP (member/confirmmobile). */
class SignInVerificationActivity : ActivityHost() {
    lateinit var binding: ActivitySignInVerificationBinding

    /**
     * Kept as the Lazy itself rather than a delegate, and exposed as a JVM field, so the click
     * listeners can reach the view model through value.
     */
    @JvmField
    val viewModel = viewModels<SigninViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignInVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarSignin.titleText.text = getString(R.string.title_verify_mobile)
        binding.toolbarSignin.content.setOnClickListener(DispatchClickListener(17, this))
        binding.txtSubmit.setOnClickListener(ViewClickHandler(11, this))
    }

    override fun setLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        // Disabling submit while loading stops a second tap from submitting again.
        binding.txtSubmit.isEnabled = !isLoading
    }
}
