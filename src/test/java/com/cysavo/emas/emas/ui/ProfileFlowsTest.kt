/*
 * Exercises the profile jobs end to end: each test signs in through SignedInMember or Screens,
 * drives the real activities under Robolectric, and checks both the screen and what the stub
 * server stored. member() reads the stored profile straight from the API, using the member token
 * saved at sign-in, so checks on saved values do not rely on any screen. Edits go through
 * openEditor, which opens Personal info, waits for it to load, clicks one section's edit button
 * and builds the editor from the intent it started. awaitSaved then confirms the save. Observers
 * are also fed hand-built responses to reach answers such as an empty results list.
 */
package com.cysavo.emas.emas.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import app.listener.EditPersonelInfoObserver
import app.ui.observers.ResultObserver
import app.ui.click.UserProfileFragment
import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication
import com.cysavo.emas.emas.models.MemberInformationLoginModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The profile jobs, each through the app's own screens against the stub server. */
@RunWith(RobolectricTestRunner::class)
class ProfileFlowsTest {

    /**
     * Calls the profile endpoint inside runBlocking with the member token stored in preferences,
     * and picks six fields from the first result. The !! calls fail the test if the answer has no
     * first result.
     */
    private fun member(): Map<String, Any?> = runBlocking {
        val token = MainApplication.getPreferences().getString("user_member_token", "")
        val body = ApiClient.endpoints.getMemberProfile(ApiClient.toJsonRequestBody(mapOf("token" to token)))
        mapOf("postal" to body.results!![0]!!.postalCode, "email" to body.results!![0]!!.emailAddress,
            "occupation" to body.results!![0]!!.occupation, "marital" to body.results!![0]!!.maritalStatus,
            "l3a" to body.results!![0]!!.driverLicense3a, "l5" to body.results!![0]!!.driverLicense5)
    }

    /** Waits for the edit screen's "saved" dialog, shown once the app has stored the answer. */
    private fun awaitSaved() {
        // The saved dialog is recognised by the layout whose root is
        // constraint_dialog_error_signin_root. Its first child holds the message text checked
        // below.
        SignedInMember.idleUntil {
            ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.constraint_dialog_error_signin_root) != null
        }
        val root = ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(R.id.constraint_dialog_error_signin_root)
        assertEquals("Your changes have been saved.", (root.getChildAt(0) as TextView).text.toString())
    }

    /** Personal info opened, then the edit screen it starts for one section. */
    private fun openEditor(button: (PersonelInfoActivity) -> View): Pair<PersonelInfoActivity, EditPersonelInfoActivity> {
        val info = Robolectric.buildActivity(PersonelInfoActivity::class.java).setup().get()
        // Personal info loads the profile asynchronously, so the edit button is clicked only after
        // marital status has been filled in.
        SignedInMember.idleUntil { info.binding.maritalStatus.text.isNotEmpty() }
        button(info).performClick()
        // nextStartedActivity removes the intent from the queue, so a second openEditor in the
        // same test reads its own intent.
        val intent = shadowOf(info).nextStartedActivity
        return info to Robolectric.buildActivity(EditPersonelInfoActivity::class.java, intent).setup().get()
    }

    @Test
    fun profileMenuOpensEachOfItsScreens() {
        SignedInMember.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The start-up expiry check ends on Home; the profile is opened after it.
        SignedInMember.idleUntil { main.supportFragmentManager.findFragmentByTag("HomeFragment") != null }
        // Loads the profile fragment directly. The idle that follows lets its transaction commit,
        // so the rows are in the view tree before they are clicked.
        main.loadFragment(UserProfileFragment())
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val rows = mapOf(R.id.constraint_personel_info to PersonelInfoActivity::class.java,
            R.id.constraint_car_profile to CarProfileActivity::class.java,
            R.id.constraint_transaction_history to TransactionHistoryActivity::class.java,
            R.id.constraint_gift_redemption to GiftRedemptionListActivity::class.java,
            R.id.constraint_change_password to ChangePasswordActivity::class.java,
            R.id.constraint_settings to SettingsActivity::class.java)
        // Each click is read with nextStartedActivity, which removes it, so every assertion sees
        // only the intent started by its own row.
        for ((row, screen) in rows) {
            main.findViewById<View>(row).performClick()
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        main.findViewById<View>(R.id.constraint_logout).performClick()
        // Log out opens a confirmation dialog instead of starting a screen, and finding txt_logout
        // in that dialog is the check.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_logout))
    }

    @Test
    fun contactDetailsAreCheckedThenSavedUnderTheirOwnKeys() {
        SignedInMember.signIn()
        val (info, edit) = openEditor { it.binding.editContact }
        val contact = edit.contactDetailsBinding
        contact.postalCode.setText("")
        // Clicking the title text saves. An empty postal code is refused with a toast, then an
        // address without the right form is refused the same way.
        edit.binding.titleText.performClick()
        assertEquals(edit.getString(R.string.error_enter_postal_code), ShadowToast.getTextOfLatestToast())
        contact.postalCode.setText("123456")
        contact.emailAddress.setText("not-an-address")
        edit.binding.titleText.performClick()
        assertEquals("Invalid email address", ShadowToast.getTextOfLatestToast())
        contact.emailAddress.setText("wei.ming@mail.example")
        // member() does not return the floor level, so it is checked on a fresh Personal info
        // screen below.
        contact.floorLevel.setText("09")
        edit.binding.titleText.performClick()
        awaitSaved()
        // Each member() call fetches the profile again from the stub.
        assertEquals("123456", member()["postal"])
        assertEquals("wei.ming@mail.example", member()["email"])
        Robolectric.buildActivity(PersonelInfoActivity::class.java).setup().get().let {
            assertEquals("123456", it.binding.postalCode.text.toString())
            assertEquals("09", it.binding.floorLevel.text.toString())
        }
    }

    @Test
    fun aSaveAnsweredWithAnEmptyResultsListStillEndsInTheSavedDialog() {
        SignedInMember.signIn()
        val (_, edit) = openEditor { it.binding.editContact }
        // SUCCESS with an empty results list, built by hand because the observers are called
        // directly rather than through a request.
        val empty = ApiResponse<Any>(ResourceStatus.SUCCESS, MemberInformationLoginModel(results = emptyList()), null)
        // The contact, personal and driving saves each answer through their own observer.
        for (observer in listOf<(Any) -> Unit>({ ResultObserver(10, edit).onChanged(it) },
                { EditPersonelInfoObserver(edit, 0).onChanged(it) }, { EditPersonelInfoObserver(edit, 1).onChanged(it) })) {
            // Clears the dialog left by the previous round, so awaitSaved can only find the dialog
            // this observer shows.
            ShadowDialog.reset()
            observer(empty)
            awaitSaved()
        }
    }

    @Test
    fun occupationAndMaritalStatusArePickedAndSaved() {
        SignedInMember.signIn()
        val (_, edit) = openEditor { it.binding.editPersonal }
        // The marital options load after the editor opens, so the picker is opened only once the
        // keys have arrived.
        SignedInMember.idleUntil { edit.maritalStatusKeys.isNotEmpty() }
        edit.personalDetailsBinding.maritalStatus.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_list)
        // RecyclerView creates its rows only during layout. Laying it out by hand at a large
        // height lets childCount cover every option.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val names = (0 until list.childCount).map { (list.getChildAt(it).findViewById<TextView>(R.id.txt_item_name)).text.toString() }
        assertEquals(listOf("Single", "Married", "Divorced", "Widowed"), names)
        // Index 2 is "Divorced". The server is then expected to hold "3" for it, while the screens
        // show the name.
        list.getChildAt(2).findViewById<TextView>(R.id.txt_item_name).performClick()
        edit.personalDetailsBinding.occupation.performClick()
        val occupations = ShadowDialog.getLatestDialog().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_list)
        occupations.measure(0, 0); occupations.layout(0, 0, 1000, 4000)
        // Picks the first occupation row, "Accounting/Finance" as checked below.
        occupations.getChildAt(0).findViewById<TextView>(R.id.txt_item_name).performClick()
        edit.binding.titleText.performClick()
        awaitSaved()
        assertEquals("3", member()["marital"])
        assertEquals("Accounting/Finance", member()["occupation"])
        val info = Robolectric.buildActivity(PersonelInfoActivity::class.java).setup().get()
        // A fresh screen must map the stored marital key back to its name.
        SignedInMember.idleUntil { info.binding.maritalStatus.text.isNotEmpty() }
        assertEquals("Divorced", info.binding.maritalStatus.text.toString())
        assertEquals("Accounting/Finance", info.binding.occupation.text.toString())
    }

    @Test
    fun drivingLicenceClassesAreSavedAndShownAgain() {
        SignedInMember.signIn()
        val (_, edit) = openEditor { it.binding.editDriving }
        // Setting isChecked directly changes the switches without a click.
        edit.drivingLicenceBinding.licence3a.isChecked = true
        edit.drivingLicenceBinding.licence5.isChecked = true
        edit.binding.titleText.performClick()
        awaitSaved()
        assertEquals(true, member()["l5"])
        assertEquals(true, member()["l3a"])
        // A second openEditor builds a new Personal info and editor, so the switches must come
        // from the saved profile.
        val (_, again) = openEditor { it.binding.editDriving }
        assertTrue(again.drivingLicenceBinding.licence3a.isChecked && again.drivingLicenceBinding.licence5.isChecked)
    }

    @Test
    fun changePasswordRefusesBadInputAndChangesIt() {
        // This test signs in through Screens against the stub, unlike the others, which use
        // SignedInMember.
        Screens.useStubServer()
        Screens.signIn("A1000002", "Secret#2024")
        // The sign-in stored the member's id, which the change sends as its username.
        assertEquals("A1000002", MainApplication.getPreferences().getString("login_member_id", null))
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        val b = screen.binding
        // label4 acts as submit. Checks are reported in label2 (current missing), label3 (new too
        // short) and label1 (repeat not matching). The fields map to current, new and repeat as
        // passwordInput, confirmInput and emailInput.
        b.label4.performClick()
        assertEquals(screen.getString(R.string.error_enter_current_pwd), b.label2.text.toString())
        b.passwordInput.setText("Secret#2024"); b.confirmInput.setText("short")
        b.label4.performClick()
        assertEquals(screen.getString(R.string.error_password_length), b.label3.text.toString())
        b.confirmInput.setText("NewSecret#1"); b.emailInput.setText("NewSecret#2")
        b.label4.performClick()
        assertEquals(screen.getString(R.string.error_password_mismatch), b.label1.text.toString())
        b.passwordInput.setText("Wrong#2024"); b.emailInput.setText("NewSecret#1")
        b.label4.performClick()
        // A wrong current password comes back from the server as a dialog with a try-again button.
        SignedInMember.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.txt_try_again) != null }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        b.passwordInput.setText("Secret#2024")
        b.label4.performClick()
        // With the right current password the change succeeds and the screen starts sign-in.
        SignedInMember.idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(SigninActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Signing in with the new password shows that the change reached the server.
        SignedInMember.signIn("A1000002", "NewSecret#1")
    }

    @Test
    fun subscriptionsShowAndSaveTheSixConsents() {
        SignedInMember.signIn()
        val screen = Robolectric.buildActivity(ManageSubscriptionActivity::class.java).setup().get()
        val b = screen.binding
        // Direct mail is on in the stored consents, so its switch turning on marks the load as
        // done.
        SignedInMember.idleUntil { b.directMailSwitch.isChecked }
        // The order is direct mail, phone call, SMS, email, connection and insurance.
        assertEquals(listOf(true, false, true, true, false, false), listOf(b.directMailSwitch, b.phoneCallSwitch, b.smsSwitch,
            b.emailSwitch, b.aaConnectionSwitch, b.insuranceSwitch).map { it.isChecked })
        b.phoneCallSwitch.isChecked = true
        b.saveButton.performClick()
        // The save answers asynchronously, so the test waits for the success toast.
        SignedInMember.idleUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.subscription_updated) }
        val again = Robolectric.buildActivity(ManageSubscriptionActivity::class.java).setup().get()
        // A fresh screen must load the saved phone-call consent from the server.
        SignedInMember.idleUntil { again.binding.directMailSwitch.isChecked }
        assertTrue(again.binding.phoneCallSwitch.isChecked)
    }

    @Test
    fun membershipCardShowsTheECardAndItsCategoryAndOpensTheRenewalPage() {
        SignedInMember.signIn()
        val card = Robolectric.buildActivity(MembershipCardActivity::class.java).setup().get()
        // The card type fills in once the e-card answer has arrived.
        SignedInMember.idleUntil { card.binding.cardType.text.isNotEmpty() }
        assertEquals("Tan Wei Ming", card.binding.fullNameText.text.toString())
        assertEquals("ORDINARY", card.binding.cardType.text.toString())
        // The horizontal card is built from the intent the card screen started, so it receives the
        // card and its type through extras.
        card.binding.submitButton.performClick()
        val horizontal = Robolectric.buildActivity(MembershipCardHorizontalActivity::class.java,
            shadowOf(card).nextStartedActivity).setup().get()
        assertEquals("ORDINARY", horizontal.binding.cardType.text.toString())
        // The renewal page opens with a member_token query parameter built from the signed-in
        // member's web token.
        horizontal.binding.renewButton.performClick()
        assertEquals("https://www.motorclub.example/membership-renewal-form?member_token=web-A1000001",
            shadowOf(horizontal).nextStartedActivity.data.toString())
    }
}
