/*
 * Drives password recovery through the real activities under Robolectric, against the stub server
 * that OtpFlows.stub sets up before each test. requestOtp submits a member id on Forgot password
 * and returns the intent it starts. otpScreen builds the OTP screen from that intent, and typing
 * the code the stub printed, then verifying, yields the Create password intent. Every wait goes
 * through waitUntil, which idles the main looper in a loop, because the loaders answer on IO
 * threads. The last test restores the seed password through the view model, since the stub and its
 * member data last for the whole JVM.
 */
package com.cysavo.emas.emas.ui

import android.content.Intent
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.viewmodel.coroutines.SigninViewModel
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import app.ui.observers.ResultObserver
import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication
import com.cysavo.emas.emas.ui.OtpFlows.enterCode
import com.cysavo.emas.emas.ui.OtpFlows.lastOtp
import com.cysavo.emas.emas.ui.OtpFlows.next
import com.cysavo.emas.emas.ui.OtpFlows.result
import com.cysavo.emas.emas.ui.OtpFlows.waitForNext
import com.cysavo.emas.emas.ui.OtpFlows.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Forgot password, the OTP screen and Create password, each from its screen's start. */
@RunWith(RobolectricTestRunner::class)
class PasswordRecoveryTest {

    /**
     * Runs before every test, but stub() returns early once stdout is already wrapped, so the
     * server and the SMS log are set up only once per JVM.
     */
    @Before
    fun server() = OtpFlows.stub()

    /**
     * Runs only the tasks already queued on the main looper; it does not wait for answers from IO
     * threads, which is what waitUntil is for.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun forgotPasswordScreen(): ForgotPasswordActivity {
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        // The screen fetches an app token when it starts, and nothing else marks that request as
        // done. Waiting for the stored token means a submit made right afterwards does not run
        // before it.
        waitUntil("the app token") { MainApplication.getPreferences().getString("user_access_token", null) != null }
        return activity
    }

    /** The forgot-password step for a member; returns the intent of the OTP screen it opens. */
    private fun requestOtp(memberId: String): Intent {
        // A fresh activity on each call, so any test can use requestOtp without carrying over
        // earlier screen state.
        val activity = forgotPasswordScreen()
        activity.binding.edtMemberId.setText(memberId)
        // waitForNext returns nextStartedActivity, which also removes the intent from the shadow's
        // queue.
        activity.binding.txtSubmit.performClick()
        return waitForNext(activity)
    }

    /**
     * setup() takes the activity through create, start and resume, so its binding is ready before
     * the test touches it.
     */
    private fun otpScreen(intent: Intent) = Robolectric.buildActivity(OtpVerificationActivity::class.java, intent).setup().get()

    /**
     * The order matters: enterCode puts character i of the code into box i, and the focus checks
     * expect box i + 1 to follow box i.
     */
    private fun boxes(b: app.ui.binding.ActivityVerifyOtpBinding) =
        listOf(b.edtOtpDigitOne, b.edtOtpDigitTwo, b.edtOtpDigitThree, b.edtOtpDigitFour, b.edtOtpDigitFive, b.edtOtpDigitSix)

    @Test
    fun forgotPasswordChecksTheMemberIdAndOpensTheOtpScreen() {
        val activity = forgotPasswordScreen()
        val b = activity.binding
        // An empty id gives the enter-member-id error. "A100" then gives the length error, and
        // neither submit may start a screen.
        b.txtSubmit.performClick()
        assertEquals(View.VISIBLE, b.linearErrorMemberId.visibility)
        assertEquals(activity.getString(R.string.error_enter_member_id), b.txtError.text.toString())
        b.edtMemberId.setText("A100")
        b.txtSubmit.performClick()
        assertEquals(activity.getString(R.string.error_enter_7digit_member_id), b.txtError.text.toString())
        // Lets any posted work run before checking that no screen started, so the null is not just
        // a matter of timing.
        idle()
        assertNull(next(activity))

        b.edtMemberId.setText("A1000002")
        b.txtSubmit.performClick()
        val otp = waitForNext(activity)
        assertEquals(View.GONE, b.linearErrorMemberId.visibility)
        assertEquals(OtpVerificationActivity::class.java.name, otp.component!!.className)
        // The OTP screen gets only a masked number, with the last four digits left visible.
        assertEquals("****5432", otp.getStringExtra("mobile_number"))
        assertEquals("A1000002", otp.getStringExtra("membership_id"))
        assertEquals("forgotpassword", otp.getStringExtra("from_screen"))
        assertNotNull(otp.getStringExtra("token"))
        // Non-null means the stub printed an SMS line for this member and SmsLog captured it.
        assertNotNull(lastOtp("A1000002"))
    }

    @Test
    fun aFailedAppTokenRequestEndsTheLoadingWithTheServersMessage() {
        val activity = forgotPasswordScreen()
        // Drives ResultObserver directly with hand-made responses, so the failure path runs
        // without the stub failing.
        val observer = ResultObserver(11, activity)
        observer.onChanged(ApiResponse<Any>(ResourceStatus.LOADING, null, null))
        // LOADING must disable submit. ERROR must enable it again and toast the server's message
        // unchanged.
        assertFalse(activity.binding.txtSubmit.isEnabled)
        observer.onChanged(ApiResponse<Any>(ResourceStatus.ERROR, null, "Service unavailable"))
        assertTrue(activity.binding.txtSubmit.isEnabled)
        assertEquals("Service unavailable", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun otpScreenMovesFocusCountsDownResendsAndVerifies() {
        val intent = requestOtp("A1000001")
        val activity = otpScreen(intent)
        val b = activity.binding
        val boxes = boxes(b)
        // This member's masked number ends in 4567 and is shown after the country code.
        assertTrue(b.txtVerifyOtpLine.text.endsWith("+65 ****4567"))
        for (i in 0..4) {
            boxes[i].setText("1")
            assertTrue("focus after box ${i + 1}", boxes[i + 1].hasFocus())
        }
        // Backspace in an empty box clears the one before and moves there (each key listener mode).
        for (i in 5 downTo 1) {
            // Box i is emptied and box i - 1 filled first, so the backspace lands on an empty box
            // and has to reach back. For example, i = 5 empties the sixth box and must clear and
            // focus the fifth.
            boxes[i].setText("")
            boxes[i - 1].setText("1")
            OtpFlows.backspace(boxes[i])
            assertEquals("box ${i}", "", boxes[i - 1].text.toString())
            assertTrue("focus back on box $i", boxes[i - 1].hasFocus())
        }

        // The resend link shows one minute in; after four minutes the code has expired.
        assertEquals(View.GONE, b.txtResendCode.visibility)
        // idleFor advances Robolectric's clock, so 61 seconds pass at once and cross the
        // one-minute mark with a second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(View.VISIBLE, b.txtResendCode.visibility)
        // 61 + 180 = 241 seconds, just past four minutes. By then the expiry text shows and verify
        // is disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180))
        assertTrue(b.txtTimeRemaining.text.startsWith("Your code has expired"))
        assertFalse(b.txtVerifyOtp.isEnabled)

        // Resend asks for a new code and restarts the countdown.
        val first = lastOtp("A1000001")
        b.txtResendCode.performClick()
        // Compares against the code from before the resend. waitUntil fails after 20 seconds if
        // the value never changes.
        waitUntil("a new code") { lastOtp("A1000001") != first }
        // Both conditions must hold together: verify enabled again and the timer text back to the
        // countdown.
        waitUntil("the countdown again") { b.txtVerifyOtp.isEnabled && b.txtTimeRemaining.text.startsWith("Time remaining") }
        assertTrue(boxes.all { it.isEnabled })

        // A wrong code shows the server's message and keeps the screen.
        val code = lastOtp("A1000001")!!
        // Chooses a code that differs from the real one: 000000, unless that is the real code, in
        // which case 111111.
        enterCode(boxes, if (code == "000000") "111111" else "000000")
        b.txtVerifyOtp.performClick()
        waitUntil("the error") { ShadowToast.getTextOfLatestToast() == "The code is not correct" }
        // Null means the OTP screen stayed in place after the refusal.
        assertNull(next(activity))

        // The right code opens Create password with the mobile number, both tokens and the code.
        enterCode(boxes, code)
        b.txtVerifyOtp.performClick()
        val create = waitForNext(activity)
        assertEquals(CreatePasswordActivity::class.java.name, create.component!!.className)
        // The mobile number and token pass through from the OTP screen's own intent. otp_token is
        // new, taken from the validate answer.
        assertEquals(intent.getStringExtra("mobile_number"), create.getStringExtra("mobile_number"))
        assertEquals(intent.getStringExtra("token"), create.getStringExtra("token"))
        assertEquals(code, create.getStringExtra("otp"))
        assertNotNull(create.getStringExtra("otp_token"))

        // The resend link on the other row asks again; past the server's limit (429) a dialog
        // leads back to sign-in.
        b.txtDontReceiveCode.performClick()
        // code is the one just verified, so any new SMS counts as the third code.
        waitUntil("a third code") { lastOtp("A1000001") != code }
        // This request comes straight after the third code, and the stub refuses it.
        b.txtResendCode.performClick()
        waitUntil("the limit dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // getLatestDialog is typed as a plain Dialog. The cast works because the screen shows an
        // AppCompat AlertDialog, whose message view and buttons are read below.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.startsWith("Too many code requests"))
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the positive button's handler run and start sign-in before the intent is read.
        idle()
        val signin = shadowOf(activity).nextStartedActivity
        assertEquals(SigninActivity::class.java.name, signin.component!!.className)
        // Exact equality: the sign-in screen must replace the whole task, with no other flags set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, signin.flags)
    }

    @Test
    fun createPasswordRefusesBadPasswordsThenSetsTheNewOne() {
        val otpIntent = requestOtp("A1000002")
        val otp = otpScreen(otpIntent)
        // Uses the code the stub just sent to A1000002, so this test does not depend on the OTP
        // test having run.
        enterCode(boxes(otp.binding), lastOtp("A1000002")!!)
        otp.binding.txtVerifyOtp.performClick()
        // The intent from the OTP screen carries the token and otp_token that Create password
        // submits.
        val activity = Robolectric.buildActivity(CreatePasswordActivity::class.java, waitForNext(otp)).setup().get()
        val b = activity.binding

        b.txtSubmit.performClick()
        assertEquals(View.VISIBLE, b.layoutPasswordError.visibility)
        // An empty password gets the length error. "Short#1" has seven characters and is refused
        // in the same way.
        assertEquals(activity.getString(R.string.error_password_length_8), b.txtPasswordError.text.toString())
        b.passwordInput.setText("Short#1")
        b.txtSubmit.performClick()
        assertEquals(View.VISIBLE, b.layoutPasswordError.visibility)
        b.passwordInput.setText("NewPass#2026")
        // The two values differ only in the last digit, so the password passes and only the
        // confirm error shows.
        b.etConfirmPassword.setText("NewPass#2025")
        b.txtSubmit.performClick()
        // INVISIBLE rather than GONE: the password error is hidden once it passes, but its row
        // keeps its space.
        assertEquals(View.INVISIBLE, b.layoutPasswordError.visibility)
        assertEquals(View.VISIBLE, b.layoutConfirmPasswordError.visibility)
        assertEquals(activity.getString(R.string.error_confirm_password), b.txtConfirmPasswordError.text.toString())

        // The eye shows the password, then hides it again.
        OtpFlows.tapRightEdge(b.passwordInput)
        // A null transformation means the password is shown as plain text.
        assertNull(b.passwordInput.transformationMethod)
        OtpFlows.tapRightEdge(b.passwordInput)
        assertTrue(b.passwordInput.transformationMethod is PasswordTransformationMethod)

        b.etConfirmPassword.setText("NewPass#2026")
        b.txtSubmit.performClick()
        val signin = waitForNext(activity)
        assertEquals(SigninActivity::class.java.name, signin.component!!.className)
        // On success the screen finishes itself, as well as starting sign-in and showing the
        // update toast.
        assertTrue(activity.isFinishing)
        assertEquals(activity.getString(R.string.password_update), ShadowToast.getTextOfLatestToast())
        // Signing in through the view model checks that the server now takes the new password and
        // refuses the old one.
        assertEquals(ResourceStatus.SUCCESS, OtpFlows.signIn("A1000002", "NewPass#2026").status)
        assertEquals(ResourceStatus.ERROR, OtpFlows.signIn("A1000002", "Secret#2024").status)

        // The seed password goes back, for the other tests in this JVM.
        val vm = SigninViewModel()
        // Repeats recovery without screens. Requesting an OTP gives a token, validating the latest
        // SMS code gives an otpToken, and createPassword takes both.
        val token = result(vm.requestOtpStatus("A1000002")).data!!.results!!.token!!
        val otpToken = result(vm.validateOtp(token, lastOtp("A1000002")!!)).data!!.results!!.otpToken!!
        assertEquals(ResourceStatus.SUCCESS, result(vm.createPassword(token, otpToken, "Secret#2024")).status)
    }
}
