/*
 * Drives the whole activation of an existing member through real activities under Robolectric.
 * Each screen is built from the Intent the previous one started. Input checks on member id, NRIC
 * and mobile number come first and answer at once. Server-backed steps answer asynchronously and
 * are awaited with waitUntil and waitForNext. The member token stored at verification must reach
 * the password screen unchanged, and the new password is finally used for an ordinary sign-in.
 */
package com.cysavo.emas.emas.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication
import com.cysavo.emas.emas.ui.OtpFlows.enterCode
import com.cysavo.emas.emas.ui.OtpFlows.lastOtp
import com.cysavo.emas.emas.ui.OtpFlows.next
import com.cysavo.emas.emas.ui.OtpFlows.waitForNext
import com.cysavo.emas.emas.ui.OtpFlows.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Activation of an existing member: member id and NRIC, mobile number, OTP, new password. */
@RunWith(RobolectricTestRunner::class)
class ActivationTest {

    /**
     * Runs before each test, so OtpFlows.stub has run before any screen is created.
     */
    @Before
    fun server() = OtpFlows.stub()

    /**
     * Asserting the target class before building means a changed navigation fails here with both
     * class names, not later as a missing view or a wrong binding.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun existingMemberActivatesThroughMobileOtpAndNewPassword() {
        // A fresh start, nothing stored: the launcher, sign in, then "Activate your account".
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.findViewById<View>(R.id.txt_get_started).performClick()
        val options = open(LoginOptionActivity::class.java, waitForNext(splash))
        options.findViewById<View>(R.id.txt_sign_in).performClick()
        val signinScreen = open(SigninActivity::class.java, waitForNext(options))
        signinScreen.binding.txtCreateAccount.performClick()
        val verify = open(CreateNewAccountVerificationActivity::class.java, waitForNext(signinScreen))
        val v = verify.binding
        // The screen fetches the app's API token itself, with Verify disabled until it is stored.
        waitUntil("the app token") { v.txtVerify.isEnabled }
        assertNotNull(MainApplication.getPreferences().getString("user_access_token", null))
        v.txtVerify.performClick()
        assertEquals(View.VISIBLE, v.errorMemberId.visibility)
        // Five characters fail the length check, so the 7-digit message shows. The lowercase
        // a1000003 below has the right length and fails on format instead, so the length check
        // comes first.
        v.edtVerifyMemberId.setText("A1000")
        v.txtVerify.performClick()
        assertEquals(verify.getString(R.string.error_enter_7digit_member_id), v.errorText.text.toString())
        v.edtVerifyMemberId.setText("a1000003")
        v.txtVerify.performClick()
        assertEquals(verify.getString(R.string.error_invalid_member_id), v.errorText.text.toString())
        // With the id in its accepted form its error goes INVISIBLE, and the still empty NRIC is
        // the one reported next.
        v.edtVerifyMemberId.setText("A1000003")
        v.txtVerify.performClick()
        assertEquals(View.INVISIBLE, v.errorMemberId.visibility)
        assertEquals(View.VISIBLE, v.errorNric.visibility)
        // 7890 is refused by the screen itself with no wait, unlike 123A below, which needs the
        // server's answer.
        v.edtVerifyNricNumber.setText("7890")
        v.txtVerify.performClick()
        assertEquals(View.VISIBLE, v.errorNric.visibility)
        // The right shape but not this member's NRIC: the server refuses and the screen stays.
        v.edtVerifyNricNumber.setText("123A")
        v.txtVerify.performClick()
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "Membership ID and NRIC do not match our records" }
        // No next screen may have been started after the refusal, so the user stays on
        // verification.
        assertNull(next(verify))
        v.edtVerifyNricNumber.setText("789C")
        v.txtVerify.performClick()
        val mobileStep = waitForNext(verify)
        assertEquals(SignInVerificationActivity::class.java.name, mobileStep.component!!.className)
        // Successful verification stores the member token and id. The token is kept to compare
        // with what the password step receives.
        val memberToken = MainApplication.getPreferences().getString("user_member_token", null)
        assertNotNull(memberToken)
        assertEquals("A1000003", MainApplication.getPreferences().getString("login_member_id", null))

        val mobile = Robolectric.buildActivity(SignInVerificationActivity::class.java, mobileStep).setup().get()
        val m = mobile.binding
        // An empty number and then a 7-digit one are each refused locally with their own message,
        // and only the 8-digit number moves on, carried as the mobile_number extra.
        m.txtSubmit.performClick()
        assertEquals(View.VISIBLE, m.linearErrorMemberId.visibility)
        assertEquals(mobile.getString(R.string.error_enter_mobile_number), m.txtErrorMessage.text.toString())
        m.etMobileNumber.setText("8765432")
        m.txtSubmit.performClick()
        assertEquals(mobile.getString(R.string.error_8_digit_mobile), m.txtErrorMessage.text.toString())
        m.etMobileNumber.setText("87654321")
        m.txtSubmit.performClick()
        val otpStep = waitForNext(mobile)
        assertEquals(OtpVerificationNewPasswordActivity::class.java.name, otpStep.component!!.className)
        assertEquals("87654321", otpStep.getStringExtra("mobile_number"))
        // The first code issued for this member is kept so that the resend below can be detected
        // as a different value.
        val first = lastOtp("A1000003")
        assertNotNull(first)

        val otp = Robolectric.buildActivity(OtpVerificationNewPasswordActivity::class.java, otpStep).setup().get()
        val o = otp.binding
        val boxes = listOf(o.otpDigitOne, o.otpDigitTwo, o.otpDigitThree, o.otpDigitFour, o.otpDigitFive, o.otpDigitSix)
        // Backspace in an empty box clears the one before and moves there (this screen's modes).
        for (i in 5 downTo 1) {
            boxes[i].setText("")
            boxes[i - 1].setText("1")
            // Each pass sets up an empty box i with a filled box before it, from the sixth box
            // down to the second.
            OtpFlows.backspace(boxes[i])
            assertEquals("box $i", "", boxes[i - 1].text.toString())
            assertTrue("focus back on box $i", boxes[i - 1].hasFocus())
        }
        // An empty box shows its error and sends nothing.
        o.verifyOtpButton.performClick()
        assertEquals(View.VISIBLE, o.errorOtpLayout.visibility)
        // Resend sends a new code to the same number.
        o.resendCodeText.performClick()
        waitUntil("a new code") { lastOtp("A1000003") != first }
        val code = lastOtp("A1000003")!!
        // enterCode spreads the fresh code over the six boxes before Verify is pressed.
        enterCode(boxes, code)
        o.verifyOtpButton.performClick()
        val createStep = waitForNext(otp)
        assertEquals(CreatePasswordActivity::class.java.name, createStep.component!!.className)
        assertEquals(memberToken, createStep.getStringExtra("token"))
        assertNotNull(createStep.getStringExtra("otp_token"))
        // Past the server's limit on codes (429) a dialog leads back to sign-in.
        o.resendCodeText.performClick()
        // The third code must have arrived before the fourth request, so the dialog below comes
        // from the server's limit and not from a request still in flight.
        waitUntil("a third code") { lastOtp("A1000003") != code }
        o.resendCodeText.performClick()
        waitUntil("the limit dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.startsWith("Too many code requests"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val afterLimit = waitForNext(otp)
        assertEquals(SigninActivity::class.java.name, afterLimit.component!!.className)
        // Both flags must be set exactly, so sign-in starts a new task with none of the activation
        // screens left behind it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, afterLimit.flags)
        // Back to login leaves for sign-in.
        o.backToLoginLayout.performClick()
        val signin = waitForNext(otp)
        assertEquals(SigninActivity::class.java.name, signin.component!!.className)
        // Only the CLEAR_TOP bit is compared here, so other flags may be set on this Intent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, signin.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val create = Robolectric.buildActivity(CreatePasswordActivity::class.java, createStep).setup().get()
        create.binding.passwordInput.setText("Activate#2026")
        create.binding.etConfirmPassword.setText("Activate#2026")
        create.binding.txtSubmit.performClick()
        // Saving the password opens sign-in, where the member id and the new password must lead to
        // MainActivity.
        val again = open(SigninActivity::class.java, waitForNext(create))
        again.binding.edtSigninEmail.setText("A1000003")
        again.binding.edtSigninPassword.setText("Activate#2026")
        again.binding.btnSignin.performClick()
        assertEquals(MainActivity::class.java.name, waitForNext(again).component!!.className)
    }
}
