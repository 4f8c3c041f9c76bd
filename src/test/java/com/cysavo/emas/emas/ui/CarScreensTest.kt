/*
 * Exercises the car profile, add, edit and delete screens for signed-in members.
 * MemberScreens.until pumps the main looper while requests finish. Screens are read through texts,
 * which lays views out so list rows exist, and rows are found by a text they show. A1000001 is
 * used for listing, adding and editing, and A1000002 for the duplicate plate and the deletion, so
 * each test's expected data is tied to its member.
 */
package com.cysavo.emas.emas.ui

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aas.aaapp.R
import com.cysavo.emas.emas.ui.MemberScreens.inRowOf
import com.cysavo.emas.emas.ui.MemberScreens.signIn
import com.cysavo.emas.emas.ui.MemberScreens.texts
import com.cysavo.emas.emas.ui.MemberScreens.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CarScreensTest {

    /**
     * A null intent opens the profile as a fresh start. Passing the Intent another screen started
     * reproduces the navigation back to it.
     */
    private fun profile(intent: android.content.Intent? = null) =
        Robolectric.buildActivity(CarProfileActivity::class.java, intent).setup()

    /** Opens the make picker from the given field and picks the make by its label. */
    private fun pickMake(field: TextView, make: String) {
        // The field must open a dialog holding a list. Picking a row must close it and copy the
        // label into the field, and both are asserted.
        field.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        inRowOf(dialog.findViewById<RecyclerView>(R.id.rv_list), make, R.id.txt_item_name).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(make, field.text.toString())
    }

    @Test
    fun carProfileListsTheMembersCars() {
        signIn("A1000001", "Passw0rd!")
        val activity = profile().get()
        // Make and model show as one text, with the plate as a separate text.
        until { texts(activity.binding.root).containsAll(listOf("Toyota Corolla Altis", "SGX1234A")) }
    }

    @Test
    fun addCarChecksEachFieldThenSavesAndListsIt() {
        signIn("A1000001", "Passw0rd!")
        val add = Robolectric.buildActivity(AddNewCarActivity::class.java).setup().get()
        val save = add.binding.btnSave
        // Empty fields are refused by toast in a fixed order: plate, make, model. Each message
        // appears only once the fields before it are filled.
        save.performClick()
        assertEquals("Please enter the car plate number", ShadowToast.getTextOfLatestToast())
        add.binding.edtCarNumber.setText("SJA 4321 Z")
        save.performClick()
        assertEquals("Please select the car make", ShadowToast.getTextOfLatestToast())
        // The make list arrives asynchronously, so picking before it is filled would find no row.
        until { add.brandList.isNotEmpty() }
        pickMake(add.binding.edtCarMake, "Mazda")
        save.performClick()
        assertEquals("Please enter the car model", ShadowToast.getTextOfLatestToast())
        add.binding.edtCarModel.setText("CX-5")
        save.performClick()
        // The save answers asynchronously, and the success dialog is recognised by its root view
        // id.
        until { ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.constraint_dialog_error_signin_root) != null }
        val success = ShadowDialog.getLatestDialog()
        assertEquals("Your changes have been saved.", texts(success.findViewById(R.id.constraint_dialog_error_signin_root)).single())
        // The success dialog closes itself and the car profile opens again.
        until { !success.isShowing && add.isFinishing }
        val next = shadowOf(add).nextStartedActivity
        assertEquals(CarProfileActivity::class.java.name, next.component!!.className)
        val activity = profile(next).get()
        // The plate typed as SJA 4321 Z is listed without spaces, as SJA4321Z.
        until { texts(activity.binding.root).containsAll(listOf("Mazda CX-5", "SJA4321Z")) }
    }

    @Test
    fun aPlateRegisteredAlreadyIsRefusedWithTheServersMessage() {
        signIn("A1000002", "Secret#2024")
        val add = Robolectric.buildActivity(AddNewCarActivity::class.java).setup().get()
        until { add.brandList.isNotEmpty() }
        // SGX1234A is already on the first member's profile, and the server refuses it for this
        // member.
        add.binding.edtCarNumber.setText("SGX1234A")
        pickMake(add.binding.edtCarMake, "Toyota")
        add.binding.edtCarModel.setText("Vios")
        add.binding.btnSave.performClick()
        until { ShadowToast.getTextOfLatestToast() == "Vehicle SGX1234A is already registered" }
        // The refusal keeps the add screen open.
        assertFalse(add.isFinishing)
    }

    @Test
    fun editCarOpensFilledChangesTheMakeAndSaves() {
        signIn("A1000001", "Passw0rd!")
        val list = profile().get()
        until { "SKL88B" in texts(list.binding.root) }
        // Clicking a row's details text starts EditCarActivity for that car, built from the
        // recorded Intent.
        inRowOf(list.binding.root, "SKL88B", R.id.txt_car_details).performClick()
        val edit = Robolectric.buildActivity(EditCarActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val binding = edit.binding
        until { binding.registrationNo.text.toString() == "SKL88B" }
        // colorText holds the make, Honda, and pickMake on the same field below confirms it is the
        // make field.
        assertEquals("Honda", binding.colorText.text.toString())
        assertEquals("Civic", binding.modelText.text.toString())
        binding.modelText.setText("")
        binding.btnSave.performClick()
        assertEquals("Please enter the car model", ShadowToast.getTextOfLatestToast())
        pickMake(binding.colorText, "Hyundai")
        binding.modelText.setText("Ioniq")
        // A plate not on the profile: the server refuses, and the progress bar goes.
        binding.registrationNo.setText("SZZ9999Z")
        binding.btnSave.performClick()
        until { ShadowToast.getTextOfLatestToast() == "No vehicle SZZ9999Z on your profile" }
        assertEquals(android.view.View.GONE, binding.progressBar.visibility)
        assertFalse(edit.isFinishing)
        // Restoring the profile's plate lets the save succeed, and the activity finishes and
        // reopens the profile.
        binding.registrationNo.setText("SKL88B")
        binding.btnSave.performClick()
        until { edit.isFinishing }
        val next = profile(shadowOf(edit).nextStartedActivity).get()
        until { "Hyundai Ioniq" in texts(next.binding.root) }
    }

    @Test
    fun deleteCarAsksFirstThenRemovesItAndShowsTheEmptyState() {
        signIn("A1000002", "Secret#2024")
        // The controller is kept so that the same activity is read again after the deletion.
        val controller = profile()
        val list = controller.get()
        until { "SMB2020C" in texts(list.binding.root) }
        inRowOf(list.binding.root, "SMB2020C", R.id.img_delete_car).performClick()
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(ask.isShowing)
        // Cancel closes the dialog and keeps the car. Only the delete button of a second dialog
        // removes it.
        ask.findViewById<TextView>(R.id.txt_logout_cancel).performClick()
        assertFalse(ask.isShowing)
        assertTrue("SMB2020C" in texts(list.binding.root))
        inRowOf(list.binding.root, "SMB2020C", R.id.img_delete_car).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_delete).performClick()
        // Both must hold together: the empty-state text shows and the deleted plate is gone.
        until { texts(controller.get().binding.root).let { "No cars yet" in it && "SMB2020C" !in it } }
    }
}
