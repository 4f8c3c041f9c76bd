package com.cysavo.emas.emas.ui

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CancellationSignal
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.api.network.ResourceStatus
import app.emas.clicks.ViewClickHandler
import app.listener.SigninClickListener
import app.listener.SigninNavigationClickListener
import app.ui.binding.ActivitySigninBinding
import app.ui.click.ScreenActionClickListener
import app.viewmodel.coroutines.SigninViewModel
import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication

/**
 * Sign-in with membership id (or e-mail) and password, and with the fingerprint once it is set up.
 * The listeners in app.listener do the work; this screen holds what they read and write.
 */
class SigninActivity : AppCompatActivity() {

    lateinit var binding: ActivitySigninBinding
    val viewModel: SigninViewModel by viewModels()
    var cancellationSignal: CancellationSignal? = null
    var emailValid = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySigninBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.txtToolbarTitle.text = getString(R.string.sign_in)
        binding.imgBackClick.setOnClickListener(SigninNavigationClickListener(this, 1))
        binding.btnSignin.setOnClickListener(SigninClickListener(this, 0))
        binding.btnBiometric.setOnClickListener(SigninClickListener(this, 1))
        binding.txtForgotPassword.setOnClickListener(SigninNavigationClickListener(this, 0))
        binding.txtCreateAccount.setOnClickListener(ViewClickHandler(12, this))
        binding.txtJoinMember.setOnClickListener(ScreenActionClickListener(this, 9))
        // The fingerprint button is offered once fingerprint sign-in was switched on.
        binding.btnBiometric.visibility = if (isBiometricEnabled() &&
            MainApplication.PreferenceHolder.getPreferences().getString("fingerprint_switch_status", "") == "true"
        ) View.VISIBLE else View.GONE
    }

    fun showLoading(loading: Boolean) {
        binding.progressView.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** The device can take a fingerprint: a secure lock screen and the biometric permission. */
    fun isBiometricEnabled(): Boolean {
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return keyguardManager.isKeyguardSecure &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.USE_BIOMETRIC) == PackageManager.PERMISSION_GRANTED
    }

    /** Signed in: the member enters the main screen, and sign-in leaves the back stack. */
    fun proceed() {
        startActivity(Intent(this, MainActivity::class.java))
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        finish()
    }

    /**
     * A fingerprint was accepted: the stored member's record is loaded as the password sign-in
     * loads it, then the member enters; on an error the server's message shows and nothing opens.
     */
    fun completeSignin() {
        val token = MainApplication.PreferenceHolder.getPreferences().getString("user_member_token", "").orEmpty()
        viewModel.memberProfile(token).observe(this) { profile ->
            showLoading(profile.status == ResourceStatus.LOADING)
            when (profile.status) {
                ResourceStatus.SUCCESS -> {
                    SigninViewModel.saveMemberInformationModel(profile.data?.results?.firstOrNull())
                    proceed()
                }
                ResourceStatus.ERROR -> Toast.makeText(this, profile.message, Toast.LENGTH_SHORT).show()
                else -> {}
            }
        }
    }

    /** The fingerprint offer after sign-in was turned down. */
    fun onDialogConfirmed() = proceed()
}
