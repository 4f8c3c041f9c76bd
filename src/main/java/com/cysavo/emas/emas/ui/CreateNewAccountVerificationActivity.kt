/*
 * Shows the activation form and connects the toolbar, verify and join links to their click
 * handlers. It also starts the token request as soon as the screen is created. The observers call
 * setLoading, which shows progress and disables verify while a request runs, so verify cannot be
 * tapped again during a request.
 */
package com.cysavo.emas.emas.ui

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels

import app.adapters.ScreenClickListener
import app.base.ActivityHost
import app.listener.CreateAccountClickListener
import app.ui.observers.ResultObserver
import app.viewmodel.coroutines.SigninViewModel

import com.aas.aaapp.R

import databinding.ActivityCreateNewAccountVerificationBinding

/** Activation of an existing member: member id and NRIC fragment (member/migratelogin). */
class CreateNewAccountVerificationActivity : ActivityHost() {
    lateinit var binding: ActivityCreateNewAccountVerificationBinding

    @JvmField
    val viewModel = viewModels<SigninViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateNewAccountVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarSignin.titleText.text = getString(R.string.title_activate_account)
        binding.toolbarSignin.content.setOnClickListener(CreateAccountClickListener(this, 1))
        binding.txtVerify.setOnClickListener(ScreenClickListener(6, this))
        binding.txtJoinMember.setOnClickListener(CreateAccountClickListener(this, 0))
        // The member API takes the app's access token; ResultObserver 11 stores it, as for forgot password.
        viewModel.value.loginResult().observe(this, ResultObserver(11, this))
    }

    /**
     * A false value hides the bar entirely (GONE) and enables verify again.
     */
    override fun setLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.txtVerify.isEnabled = !isLoading
    }
}
