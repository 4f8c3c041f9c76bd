/*
 * Checks single profile screens under Robolectric: what they show after loading from the stub
 * server, and how they react to an expired session or to hand-built empty and failed responses.
 * Local behaviour is covered too, such as the password eye, the stored fingerprint switch and the
 * card flip. Three tests sign in through SignedInMember and wait with its idleUntil. The other
 * three set up their state only through preferences or intent extras.
 */
package com.cysavo.emas.emas.ui

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import app.callback.ResourceObserver
import app.listener.PersonelInfoCountryObserver
import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication
import com.cysavo.emas.emas.models.MemberECardModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {

    @Test
    fun personalInfoShowsTheMasterDataLabelsAndTheJoinDate() {
        SignedInMember.signIn()
        val activity = Robolectric.buildActivity(PersonelInfoActivity::class.java).setup().get()
        val b = activity.binding
        // Waits for both fields, since either one could still be empty when the other is filled.
        SignedInMember.idleUntil { b.maritalStatus.text.isNotEmpty() && b.membershipCategory.text.isNotEmpty() }
        // The codes in the profile must come out as labels, and the join date as a plain date.
        assertEquals(listOf("Mr", "Male", "Singaporean", "Singapore", "Chinese", "Married", "Ordinary", "2015-06-01"),
            listOf(b.salutation, b.genderText, b.nationality, b.country, b.raceText, b.maritalStatus,
                b.membershipCategory, b.joinDate).map { it.text.toString() })
        assertEquals("Orchard Lane", b.streetName.text.toString())
    }

    @Test
    fun personalInfoShowsTheServersMessageWhenTheSessionHasExpired() {
        SignedInMember.signIn()
        // commit() writes synchronously, so the screen built next sends the "expired" token, and
        // the server's refusal is shown in a dialog.
        MainApplication.getPreferences().edit().putString("user_member_token", "expired").commit()
        Robolectric.buildActivity(PersonelInfoActivity::class.java).setup()
        SignedInMember.idleUntil { ShadowDialog.getLatestDialog() != null }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals("Session expired, please sign in again", message.text.toString())
    }

    @Test
    fun anEmptyECardShowsPlaceholdersAndAFailedLoadEndsTheProgress() {
        SignedInMember.signIn()
        val emptyCard = ApiResponse<Any>(ResourceStatus.SUCCESS, MemberECardModel(results = emptyList()), null)
        val card = Robolectric.buildActivity(MembershipCardActivity::class.java).setup().get()
        SignedInMember.idleUntil { card.binding.cardType.text.isNotEmpty() }
        // Fed after the real card has loaded, the empty results list must overwrite the name with
        // the "--" placeholder.
        ResourceObserver(8, card).onChanged(emptyCard)
        assertEquals("--", card.binding.fullNameText.text.toString())
        val info = Robolectric.buildActivity(PersonelInfoActivity::class.java).setup().get()
        SignedInMember.idleUntil { info.binding.maritalStatus.text.isNotEmpty() && info.binding.membershipCategory.text.isNotEmpty() }
        // No assertion follows, so handling an empty e-card without throwing is the check.
        PersonelInfoCountryObserver(info, 0).onChanged(emptyCard)
        // Kind 0 loads the e-card, kind 1 the country list.
        for (kind in 0..1) {
            // LOADING then ERROR for each kind. The progress bar must be gone after the error.
            PersonelInfoCountryObserver(info, kind).onChanged(ApiResponse<Any>(ResourceStatus.LOADING, null, null))
            PersonelInfoCountryObserver(info, kind).onChanged(ApiResponse<Any>(ResourceStatus.ERROR, null, "Service unavailable"))
            assertEquals(View.GONE, info.binding.progressBar.visibility)
        }
    }

    @Test
    fun tappingTheEyeShowsThenHidesTheCurrentPassword() {
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        val field = screen.binding.passwordInput
        // A fixed layout gives the field a known width of 500, so 495 sits at the right edge where
        // the eye is and 10 is far from it.
        field.layout(0, 0, 500, 100)
        val tap = { x: Float -> field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 50f, 0)) }
        // A tap away from the eye leaves the password masked. Each tap at the edge toggles it.
        tap(10f)
        assertTrue(field.transformationMethod is PasswordTransformationMethod)
        tap(495f)
        assertNull(field.transformationMethod)
        tap(495f)
        assertTrue(field.transformationMethod is PasswordTransformationMethod)
    }

    @Test
    fun fingerprintSwitchIsStoredAndShownAgain() {
        val first = Robolectric.buildActivity(FingerPrintSettingsActivity::class.java).setup().get()
        (first.binding.switchView as SwitchCompat).performClick()
        // The switch is stored as the string "true", and a new screen reads it back to set the
        // switch.
        assertEquals("true", MainApplication.getPreferences().getString("fingerprint_switch_status", null))
        assertEquals(first.getString(R.string.fingerprint_authentication_enable), first.binding.titleText.text.toString())
        val again = Robolectric.buildActivity(FingerPrintSettingsActivity::class.java).setup().get()
        assertTrue((again.binding.switchView as SwitchCompat).isChecked)
    }

    @Test
    fun horizontalCardFlipsAndOpensTheLoyaltyPageWithTheWebToken() {
        // The loyalty link takes its token from login_web, which is set here directly instead of
        // by signing in.
        MainApplication.getPreferences().edit().putString("login_web", "web-token").commit()
        val card = MemberECardModel.Result(fullName = "Tan Wei Ming", joinDate = "2015-06-01")
        // The card and its type arrive through the same extras that the card screen puts on its
        // intent.
        val intent = Intent().putExtra("itemDetail", card).putExtra("itemMemberCardType", "ORDINARY")
        val activity = Robolectric.buildActivity(MembershipCardHorizontalActivity::class.java, intent).setup().get()
        activity.binding.flipButton.performClick()
        // The flip is animated, so idleUntil runs the looper until the back is fully shown. The
        // front must end at alpha 0.
        SignedInMember.idleUntil { activity.binding.backCard.alpha == 1f }
        assertEquals(0f, activity.binding.frontCard.alpha)
        activity.binding.flipButton.performClick()
        SignedInMember.idleUntil { activity.binding.frontCard.alpha == 1f }
        assertEquals(0f, activity.binding.backCard.alpha)
        activity.binding.loyaltyButton.performClick()
        assertEquals("https://www.loyalty.example?member_token=web-token",
            shadowOf(activity).nextStartedActivity.data.toString())
    }
}
