/*
 * Drives the launcher, login options and sign-in screens under Robolectric against the stub
 * server. Each test checks which activity a click starts, what reaches the shared preferences, and
 * which toast or dialog appears. Guest, password and fingerprint entry are covered, along with
 * logout ending the web session. The sign-in requests answer off the main thread, so waitUntil
 * pumps the main looper until the started activity or toast is recorded before the asserts read
 * it.
 */
package com.cysavo.emas.emas.ui

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.api.network.ApiClient
import app.ui.click.HomeFragment
import app.viewmodel.coroutines.SigninViewModel
import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication
import com.cysavo.emas.emas.ui.Screens.click
import com.cysavo.emas.emas.ui.Screens.launch
import com.cysavo.emas.emas.ui.Screens.next
import com.cysavo.emas.emas.ui.Screens.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast

/** From the launcher through the login options and sign-in. */
@RunWith(RobolectricTestRunner::class)
class StartAndSigninTest {
    /**
     * A getter, so the preferences are fetched anew on each use rather than held from the test's
     * construction.
     */
    private val prefs get() = MainApplication.getPreferences()

    /**
     * Runs before every test, but the server address is set only once per JVM, so later tests
     * reuse the same server.
     */
    @Before
    fun server() = Screens.useStubServer()

    @Test
    fun firstStartLeadsToTheLoginOptions() {
        val splash = launch(SplashActivity::class.java)
        click(splash, R.id.txt_get_started)
        assertEquals(LoginOptionActivity::class.java.name, next(splash))
        // The splash screen records starts in "entry count"; after the first start it holds the
        // string "1".
        assertEquals("1", prefs.getString("entry count", null))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun guestEntersTheMainScreen() {
        val options = launch(LoginOptionActivity::class.java)
        click(options, R.id.txt_continue_guest)
        // The guest choice is stored as the user type before the main screen is started.
        assertEquals("Guest", prefs.getString("sign_in_user_type", null))
        assertEquals(MainActivity::class.java.name, next(options))
    }

    @Test
    fun joinOpensTheJoinPageWithTheWebToken() {
        // Stored before the click because the join URL carries the web token as member_token:
        // "web-1" ends up at the end of the loaded URL.
        prefs.edit().putString("login_web", "web-1").commit()
        val options = launch(LoginOptionActivity::class.java)
        click(options, R.id.txt_join_member)
        val intent = shadowOf(options).nextStartedActivity
        // Building the web view screen from the captured intent lets the test read the URL that
        // the screen actually loads.
        val web = launch(WebviewActivity::class.java, intent)
        assertEquals("https://www.motorclub.example/join-member?member_token=web-1",
            shadowOf(web.findViewById<WebView>(R.id.wv_webview)).lastLoadedUrl)
    }

    /**
     * Types the credentials and clicks sign-in without waiting. Tests that expect a network answer
     * wait on their own with waitUntil.
     */
    private fun signin(id: String, password: String): SigninActivity {
        val activity = launch(SigninActivity::class.java)
        activity.binding.edtSigninEmail.setText(id)
        activity.binding.edtSigninPassword.setText(password)
        activity.binding.btnSignin.performClick()
        return activity
    }

    @Test
    fun emptyIdThenEmptyPasswordShowTheirErrors() {
        // With both fields empty only the id error is checked, since the id is validated first.
        val activity = signin("", "")
        assertEquals(View.VISIBLE, activity.binding.linearErrorSigninEmail.visibility)
        assertEquals(activity.getString(R.string.error_enter_member_id), activity.binding.emailErrorText.text.toString())
        // Once an id is given, the id error hides and the password error shows. The progress view
        // stays hidden and no screen starts, so validation stops before any request is made.
        activity.binding.edtSigninEmail.setText("A1000001")
        activity.binding.btnSignin.performClick()
        assertEquals(View.GONE, activity.binding.linearErrorSigninEmail.visibility)
        assertEquals(activity.getString(R.string.error_enter_password), activity.binding.passwordErrorText.text.toString())
        assertEquals(View.GONE, activity.binding.progressView.visibility)
        assertNull(next(activity))
    }

    @Test
    fun withoutNetworkNothingIsSent() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // With no active network, sign-in must stop at the no-internet toast and never show the
        // progress view.
        shadowOf(cm).setActiveNetworkInfo(null)
        val activity = signin("A1000001", "Passw0rd!")
        assertEquals(activity.getString(R.string.error_no_internet), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.binding.progressView.visibility)
    }

    @Test
    fun goodCredentialsSignInAndOpenTheMainScreen() {
        val activity = signin("A1000001", "Passw0rd!")
        // The main screen starts only after the sign-in answer comes back on another thread.
        waitUntil { next(activity) != null }
        assertEquals(MainActivity::class.java.name, next(activity))
        assertEquals("Normal User", prefs.getString("sign_in_user_type", null))
        // A "" default makes a missing key fail the check as well as an empty one.
        for (key in listOf("user_access_token", "user_refresh_token", "user_member_token", "login_web")) {
            assertFalse(key, prefs.getString(key, "").isNullOrEmpty())
        }
        // The member name comes from the profile the sign-in fetched and saved.
        assertEquals("Tan Wei Ming", SigninViewModel().getMemberInformation()?.fullName)
        assertEquals("A1000001", prefs.getString("login_member_id", null))
        assertNull(prefs.getString("membership_id", null))
    }

    @Test
    fun wrongPasswordShowsTheServersError() {
        val activity = signin("A1000001", "wrong")
        // The server's error text reaches the screen as a toast, and no screen opens.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast())
        assertNull(next(activity))
    }

    /**
     * Gives Robolectric a secure lock screen, the biometric permission and a fingerprint feature,
     * so the fingerprint paths can run.
     */
    private fun fingerprintReady() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        shadowOf(app).grantPermissions(Manifest.permission.USE_BIOMETRIC)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
    }

    /** A password sign-in whose fingerprint offer is taken, and the prompt accepts. */
    private fun signinTakingTheFingerprintOffer(id: String): SigninActivity {
        // After a password sign-in, the screen offers fingerprint sign-in in a dialog. OK opens
        // the biometric prompt, and its success is simulated before the main screen is awaited.
        fingerprintReady()
        val activity = signin(id, "Passw0rd!")
        waitUntil { ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_ok_button).performClick()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitUntil { next(activity) != null }
        return activity
    }

    @Test
    fun fingerprintOfferTakenSignsInWithThePrompt() {
        val activity = signinTakingTheFingerprintOffer("tan.weiming@mail.example")
        assertEquals(MainActivity::class.java.name, next(activity))
        // Taking the offer stores the switch as the string "true".
        assertEquals("true", prefs.getString("fingerprint_switch_status", null))
        // Signed in by e-mail address, the member's id is stored all the same.
        assertEquals("A1000001", prefs.getString("login_member_id", null))
    }

    @Test
    fun fingerprintOnALaterStartEntersAsTheStoredMember() {
        // The first run's start of the main screen is consumed, so next(later) sees only the new
        // screen's start.
        shadowOf(signinTakingTheFingerprintOffer("A1000001")).nextStartedActivity
        // A new process: the member record kept in memory is gone, the preferences stay.
        SigninViewModel.saveMemberInformationModel(null)
        val later = launch(SigninActivity::class.java)
        // With the switch and member left by the first sign-in, the biometric button is expected
        // to show.
        assertEquals(View.VISIBLE, later.binding.btnBiometric.visibility)
        later.binding.btnBiometric.performClick()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitUntil { next(later) != null }
        val main = launch(MainActivity::class.java, shadowOf(later).nextStartedActivity)
        // The main screen opens a renew-member dialog for this member. Cancelling it lets the
        // greeting and drawer header be read.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(main.getString(R.string.renew_member), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_location_header).text.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_location_cancel).performClick()
        // The name appears although the in-memory record was cleared, so the fingerprint sign-in
        // fetched the profile again.
        assertEquals("Hi,Tan Wei Ming", main.findViewById<TextView>(R.id.txt_home_login_username).text.toString())
        assertEquals("A1000001", main.drawer.header.text.toString())
    }

    @Test
    fun fingerprintOfferDismissedStillSignsIn() {
        fingerprintReady()
        val activity = signin("A1000001", "Passw0rd!")
        waitUntil { ShadowDialog.getLatestDialog() != null }
        // Dismissing the offer still starts the main screen, and the start is already recorded
        // when the click returns.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rel_cancel).performClick()
        assertEquals(MainActivity::class.java.name, next(activity))
    }

    @Test
    fun fingerprintButtonNeedsASecureLockScreen() {
        // Without fingerprintReady the lock screen is not secure, so the button only shows a
        // toast.
        val activity = launch(SigninActivity::class.java)
        activity.binding.btnBiometric.performClick()
        assertEquals("Fingerprint has not been enabled in settings.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun linksOpenForgotPasswordAndAccountActivation() {
        val activity = launch(SigninActivity::class.java)
        activity.binding.txtCreateAccount.performClick()
        // nextStartedActivity consumes the account-activation start, so next(activity) afterwards
        // sees only the forgot-password start.
        assertEquals(CreateNewAccountVerificationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.binding.txtForgotPassword.performClick()
        assertEquals(ForgotPasswordActivity::class.java.name, next(activity))
    }

    @Test
    fun logoutEndsTheWebSessionAndReturnsToSignin() {
        // Signs in through the real screen; Screens.signIn consumes that screen's start of the
        // main screen.
        Screens.signIn("A1000002", "Secret#2024")
        // Read before logout, because logout clears it from the preferences.
        val webToken = prefs.getString("login_web", null)!!
        val main = launch(MainActivity::class.java)
        // The profile row is looked up only after HomeFragment sits in the container.
        waitUntil { main.supportFragmentManager.findFragmentById(R.id.container) is HomeFragment }
        click(main, R.id.row_profile)
        // The logout row exists only after the profile view has loaded, so the test waits for it.
        waitUntil { main.findViewById<View>(R.id.constraint_logout) != null }
        click(main, R.id.constraint_logout)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_logout).performClick()
        waitUntil { next(main) != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SigninActivity::class.java.name, intent.component!!.className)
        // Masking checks that CLEAR_TASK is set, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertNull(prefs.getString("login_web", null))
        assertNull(prefs.getString("user_member_token", null))
        // The website no longer knows the session: a second sign-out with its token is refused.
        val refused = runCatching { runBlocking { ApiClient.websiteEndpoints.singleSignOnLogout(webToken) } }
        assertTrue(refused.isFailure)
        assertNull(prefs.getString("login_member_id", null))
        // Fingerprint sign-in stays switched on, but with no stored member it shows the server's message and opens nothing.
        fingerprintReady()
        // The switch is written again here, so the biometric button acts whatever logout did to
        // it.
        prefs.edit().putString("fingerprint_switch_status", "true").commit()
        val signin = launch(SigninActivity::class.java)
        signin.binding.btnBiometric.performClick()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // With no member stored, the request after the prompt is refused; the server's message is
        // shown as a toast and no screen starts.
        assertEquals("Unauthorized: a valid access token from auth is required", ShadowToast.getTextOfLatestToast())
        assertNull(next(signin))
    }
}
