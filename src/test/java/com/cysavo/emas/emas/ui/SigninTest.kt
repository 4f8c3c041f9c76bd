package com.cysavo.emas.emas.ui

import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import android.os.Looper
import app.listener.BiometricAuthCallback
import app.listener.BiometricCancelListener
import app.listener.SigninDialogClickListener
import com.cysavo.emas.emas.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt

@RunWith(RobolectricTestRunner::class)
class SigninTest {

    private fun prompt(activity: SigninActivity): BiometricPrompt {
        val signal = CancellationSignal()
        activity.cancellationSignal = signal
        signal.setOnCancelListener(BiometricCancelListener(activity))
        return BiometricPrompt.Builder(activity).setTitle("t")
            .setNegativeButton("Cancel", activity.mainExecutor, SigninDialogClickListener()).build()
            .also { it.authenticate(signal, activity.mainExecutor, BiometricAuthCallback(activity)) }
    }

    @Test
    fun acceptedFingerprintCompletesSignin() {
        val activity = Robolectric.buildActivity(SigninActivity::class.java).setup().get()
        prompt(activity)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("true", MainApplication.getPreferences().getString("fingerprint_switch_status", ""))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
