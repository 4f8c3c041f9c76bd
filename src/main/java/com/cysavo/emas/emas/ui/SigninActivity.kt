package com.cysavo.emas.emas.ui

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CancellationSignal
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.ui.binding.ActivitySigninBinding
import app.viewmodel.coroutines.SigninViewModel
import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication

/**
 * Sign-in with membership id (or e-mail) and password, and with the fingerprint once it is set up.
 * The listeners in app.listener do the work; this screen holds what they read and write.
 */
class SigninActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
        const val CODE = 0
    }

    lateinit var binding: ActivitySigninBinding
    val viewModel: SigninViewModel by viewModels()
    var cancellationSignal: CancellationSignal? = null
    var emailValid = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySigninBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.txtToolbarTitle.text = getString(R.string.sign_in)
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

    /** A fingerprint was accepted. */
    fun completeSignin() = proceed()

    /** The fingerprint offer after sign-in was turned down. */
    fun onDialogConfirmed() = proceed()
}
