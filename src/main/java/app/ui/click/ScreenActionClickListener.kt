/*
 * Runs one screen's click action per listener instance, with the screen chosen by actionId. The
 * actions open a notification overlay, move forward or back between activities with slide
 * animations, dismiss a dialog, validate the change-password form, or show picker dialogs for the
 * car and marital-status lists. Each branch reads that screen's own fields and binding, and the
 * picker branches write a new adapter back into them. Preferences from
 * MainApplication.PreferenceHolder supply the user type and the sign-in token. actionId 6 stores
 * the Guest user type that the final branch later compares against.
 */
package app.ui.click

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DialogListAdapter
import app.listener.EditCarPickerAction
import app.listener.MaritalStatusPickerAction
import app.prefs.PreferenceHelper
import app.utils.ViewUtils
import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication
import com.cysavo.emas.emas.ui.AddNewCarActivity
import com.cysavo.emas.emas.ui.CarProfileActivity
import com.cysavo.emas.emas.ui.ChangePasswordActivity
import com.cysavo.emas.emas.ui.EditCarActivity
import com.cysavo.emas.emas.ui.EditPersonelInfoActivity
import com.cysavo.emas.emas.ui.LoginOptionActivity
import com.cysavo.emas.emas.ui.MainActivity
import com.cysavo.emas.emas.ui.ManageSubscriptionActivity
import com.cysavo.emas.emas.ui.MembershipCardActivity
import com.cysavo.emas.emas.ui.SettingsActivity
import com.cysavo.emas.emas.ui.SigninActivity
import com.cysavo.emas.emas.ui.TransactionHistoryActivity
import com.cysavo.emas.emas.ui.WebviewActivity
import com.cysavo.emas.emas.ui.resqme.GuestBillingDetailsActivity
import com.cysavo.emas.emas.ui.resqme.GuestCarDetailsActivity
import com.cysavo.emas.emas.ui.resqme.ResqmeServiceActivity
import com.cysavo.emas.emas.ui.resqme.TowBookingDetailsActivity
import com.cysavo.emas.emas.ui.resqme.TowLocationDetailsActivity
import com.cysavo.emas.emas.ui.resqme.TowServiceConfirmLocationActivity
import com.cysavo.emas.emas.ui.resqme.TowServiceLocationActivity
import com.cysavo.emas.emas.ui.resqme.TowServiceLocationStatusActivity

// Shared click handler; actionId selects which screen's action runs on target.
class ScreenActionClickListener(val target: View.OnCreateContextMenuListener, val actionId: Int) : View.OnClickListener {
    /**
     * The branch is chosen by actionId, and each branch casts target to its own type. A listener
     * built with an id that does not match its target throws ClassCastException on click. Any id
     * above 15 falls into the else branch. The clicked view is never read.
     */
    override fun onClick(view: View?) {
        // Fragments, activities and dialogs can all be passed as target because Fragment, Activity
        // and Dialog each implement View.OnCreateContextMenuListener.
        when (actionId) {
            0 -> {
                val fragment = target as HomeFragment
                val notificationFragment = NotificationFragment()
                val fragmentManager = fragment.requireActivity().supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                val tag = "NotificationFragment"
                // The overlay is added on top of R.id.container under the tag
                // NotificationFragment. Each click adds another instance, because no existing
                // fragment is looked up by that tag first.
                fragmentTransaction.add(R.id.container, notificationFragment, tag)
                // The transaction is not recorded on the back stack, so pressing Back cannot
                // reverse it.
                fragmentTransaction.disallowAddToBackStack()
                fragmentTransaction.commit()
            }
            1 -> {
                val activity = target as CarProfileActivity
                with(activity) {
                    val intent = Intent(this, AddNewCarActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    // finish() runs after startActivity, so CarProfileActivity leaves the stack
                    // and Back from AddNewCarActivity does not return to it.
                    finish()
                }
            }
            2 -> {
                val dialog = target as AlertDialog
                with(dialog) {
                    dismiss()
                }
            }
            3 -> {
                val activity = target as ChangePasswordActivity
                val binding = activity.binding
                with(activity) {
                    // The checks run in order and only the first failure is shown: its row becomes
                    // VISIBLE with its label text, and the other two rows turn INVISIBLE and keep
                    // their space. For example, a filled passwordInput with a seven-character
                    // confirmInput stops at the second check and shows row3, even if emailInput is
                    // empty as well.
                    if (binding.passwordInput.text.isEmpty()) {
                        binding.row2.visibility = View.VISIBLE
                        binding.row1.visibility = View.INVISIBLE
                        binding.row3.visibility = View.INVISIBLE
                        binding.label2.text = getString(R.string.error_enter_current_pwd)
                    } else if (binding.confirmInput.text.isEmpty() || binding.confirmInput.text.length < 8) {
                        binding.row2.visibility = View.INVISIBLE
                        binding.row3.visibility = View.VISIBLE
                        binding.row1.visibility = View.INVISIBLE
                        binding.label3.text = getString(R.string.error_password_length)

                    } else if (binding.emailInput.text.isEmpty() || binding.emailInput.text.length < 8) {
                        binding.row2.visibility = View.INVISIBLE
                        binding.row3.visibility = View.INVISIBLE
                        binding.row1.visibility = View.VISIBLE
                        binding.label1.text = getString(R.string.error_password_length)
                    }  else if (binding.confirmInput.text.toString() != binding.emailInput.text.toString()) {
                        binding.row2.visibility = View.INVISIBLE
                        binding.row3.visibility = View.INVISIBLE
                        binding.row1.visibility = View.VISIBLE
                        binding.label1.text = getString(R.string.error_password_mismatch)
                    }
                    else {
                        // Every row is hidden and the keyboard is dismissed before the network
                        // check. changePassword receives the passwordInput and emailInput text
                        // only when ViewUtils.isOnline reports a connection. Otherwise only the
                        // no-internet error is shown.
                        binding.row2.visibility = View.INVISIBLE
                        binding.row3.visibility = View.INVISIBLE
                        binding.row1.visibility = View.INVISIBLE
                        ViewUtils.hideKeyboard(this)
                        if (ViewUtils.isOnline(applicationContext)) {
                            changePassword(binding.passwordInput.text.toString(), binding.emailInput.text.toString())
                        } else {
                            ViewUtils.showError(
                                this,
                                getString(R.string.error_no_internet)
                            )
                        }
                    }
                }
            }
            4 -> {
                val activity = target as EditCarActivity
                with(activity) {
                    // The picker opens only when makeList has entries. With an empty list the
                    // click does nothing.
                    if (makeList.isNotEmpty()) {
                        // makeNames is the activity's makeList itself, not a copy, and it is
                        // passed to setItems alongside the formatted color list.
                        val makeNames = makeList
                        var colorNames: MutableList<String> = valueList
                        val inflater = layoutInflater
                        val dialogView = inflater.inflate(R.layout.dialog_list, null)
                        val dialogBuilder = AlertDialog.Builder(activity, R.style.CustomAlertDialog)
                        dialogBuilder.setView(dialogView)
                        val dialog: AlertDialog = dialogBuilder.show()
                        // Touches outside the dialog do not close it. Back can still cancel it
                        // because setCancelable is left at its default.
                        dialog.setCanceledOnTouchOutside(false)
                        val rvList = dialogView.findViewById<View>(R.id.rv_list) as RecyclerView
                        val listener = EditCarPickerAction(dialog, activity)
                        val adapter = DialogListAdapter(listener)
                        // Each click builds a new adapter and stores it on the activity's
                        // dialogListAdapter, replacing the one from any earlier click.
                        // rvList.adapter then reads that field.
                        dialogListAdapter = adapter
                        rvList.layoutManager =
                            LinearLayoutManager(rvList.context, RecyclerView.VERTICAL, false)
                        rvList.adapter = dialogListAdapter
                        // Colors are shown with only the first character capitalised: "DARK BLUE"
                        // becomes "Dark blue". valueList itself keeps its case; only the adapter
                        // gets this copy.
                        val colorForDisplay: MutableList<String> = mutableListOf()
                        for (color in colorNames) {
                            val formattedColor = color.lowercase()
                                .replaceFirstChar { it.uppercase() }
                            colorForDisplay.add(formattedColor)
                        }
                        colorNames = colorForDisplay
                        // ArrayList(colorNames) copies the list, so the adapter gets its own list
                        // rather than colorForDisplay.
                        dialogListAdapter.setItems(makeNames, ArrayList(colorNames))
                    }
                }
            }
            5 -> {
                val activity = target as EditPersonelInfoActivity
                with(activity) {
                    // The dialog opens only when the marital codes are loaded; it lists the names.
                    if (maritalStatusKeys.isNotEmpty()) {
                        // Unlike actionId 4, the names go to setItems as they are, with no case
                        // formatting, and the keys and names are the activity's own list fields.
                        val maritalStatusList = maritalStatusKeys
                        val maritalStatusNames = maritalStatusValues
                        val inflater = layoutInflater
                        val dialogView = inflater.inflate(R.layout.dialog_list, null)
                        val dialogBuilder = AlertDialog.Builder(activity, R.style.CustomAlertDialog)
                        dialogBuilder.setView(dialogView)
                        val dialog: AlertDialog = dialogBuilder.show()
                        dialog.setCanceledOnTouchOutside(false)
                        val rvList = dialogView.findViewById<View>(R.id.rv_list) as RecyclerView
                        val listener = MaritalStatusPickerAction(dialog, activity)
                        val adapter = DialogListAdapter(listener)
                        // The new adapter replaces any stored by an earlier click before it is
                        // attached to rvList.
                        maritalStatusDialogListAdapter = adapter
                        rvList.layoutManager =
                            LinearLayoutManager(rvList.context, RecyclerView.VERTICAL, false)
                        rvList.adapter = maritalStatusDialogListAdapter
                        maritalStatusDialogListAdapter.setItems(maritalStatusList, maritalStatusNames)
                    }
                }
            }
            6 -> {
                val activity = target as LoginOptionActivity
                with(activity) {
                    // sign_in_user_type is written as Guest before MainActivity starts. Because
                    // the final branch requires exactly Normal User, a guest who reaches it is
                    // sent to GuestCarDetailsActivity.
                    PreferenceHelper.putString(MainApplication.PreferenceHolder.getPreferences(), "sign_in_user_type", "Guest")
                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    finish()
                }
            }
            7 -> {
                val activity = target as MembershipCardActivity
                with(activity) {
                    // actionId values 7, 10, 11 and 14 only call the activity's onBackPressed, so
                    // any back handling that activity defines runs on this click as well.
                    onBackPressed()

                }
            }
            8 -> {
                val activity = target as SettingsActivity
                with(activity) {
                    // SettingsActivity is not finished, so Back from ManageSubscriptionActivity
                    // returns to it.
                    val intent = Intent(activity, ManageSubscriptionActivity::class.java)
                    startActivity(intent)
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }
            9 -> {
                val activity = target as SigninActivity
                with(activity) {
                    val intent = Intent(this, WebviewActivity::class.java)
                    // The stored login_web value, or an empty string when the key is absent, is
                    // appended as the member_token query value and passed to WebviewActivity under
                    // the url extra.
                    val link = MainApplication.PreferenceHolder.getPreferences().getString(
                        "login_web",
                        ""
                    )
                    intent.putExtra("url", "https://www.motoring.example/join-member?member_token=$link")
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }
            10 -> {
                val activity = target as TransactionHistoryActivity
                with(activity) {
                    onBackPressed()
                }
            }
            11 -> {
                val activity = target as GuestBillingDetailsActivity
                with(activity) {
                    onBackPressed()
                }
            }
            12 -> {
                val activity = target as ResqmeServiceActivity
                with(activity) {
                    val intent = Intent(this, SigninActivity::class.java)
                    // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing
                    // SigninActivity in the task, and finish() removes this screen too. The
                    // left-to-right slide marks this as a backward move.
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                    finish()
                }
            }
            13 -> {
                val activity = target as TowBookingDetailsActivity
                with(activity) {
                    // This follows the same backward pattern as actionId 12, but the target is
                    // MainActivity.
                    val intent = Intent(this, MainActivity::class.java)
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                    finish()
                }
            }
            14 -> {
                val activity = target as TowLocationDetailsActivity
                with(activity) {
                    onBackPressed()
                }
            }
            15 -> {
                val activity = target as TowServiceConfirmLocationActivity
                with(activity) {
                    // The confirmation screen is not finished, so Back from the status screen
                    // returns to it.
                    val intent = Intent(this, TowServiceLocationStatusActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }
            else -> {
                // Every actionId not matched above lands here, including negative values.
                val activity = target as TowServiceLocationActivity
                // The match is exact and case-sensitive. A missing key yields an empty string, and
                // that value, Guest, or any other value opens GuestCarDetailsActivity.
                with(activity) {
                    // Registered users confirm the location; guests enter car details first.
                    val intent = if (MainApplication.PreferenceHolder.getPreferences().getString(
                            "sign_in_user_type",
                            ""
                        ).equals("Normal User", ignoreCase = false)
                    ) Intent(
                        this,
                        TowServiceConfirmLocationActivity::class.java
                    ) else Intent(
                        this,
                        GuestCarDetailsActivity::class.java
                    )
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }
        }
    }

}
