/*
 * Dispatches a single view click to one of twenty-one actions, picked by the case index given when
 * the listener is built, on the object passed as the target. Each case first casts the target to
 * the one type that case expects, so the index and target must be paired correctly. A target of
 * another type, or null, makes that cast throw. Cases 0 to 19 each name their own type, and every
 * other index falls to the image-carousel branch. Shared preferences are read in cases 1, 9 and
 * 11.
 */
package app.emas.clicks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication
import com.cysavo.emas.emas.ui.AddNewCarActivity
import com.cysavo.emas.emas.ui.CreateNewAccountVerificationActivity
import com.cysavo.emas.emas.ui.DirectoryDetailActivity
import com.cysavo.emas.emas.ui.EditPersonelInfoActivity
import com.cysavo.emas.emas.ui.ForgotPasswordActivity
import com.cysavo.emas.emas.ui.GiftRedemptionDetailActivity
import com.cysavo.emas.emas.ui.LoginOptionActivity
import com.cysavo.emas.emas.ui.MembershipCardActivity
import com.cysavo.emas.emas.ui.MembershipCardHorizontalActivity
import com.cysavo.emas.emas.ui.OtpVerificationNewPasswordActivity
import com.cysavo.emas.emas.ui.SignInVerificationActivity
import com.cysavo.emas.emas.ui.SigninActivity
import com.cysavo.emas.emas.ui.SplashActivity
import com.cysavo.emas.emas.ui.WebviewActivity
import com.cysavo.emas.emas.ui.resqme.GuestCarDetailsActivity
import com.cysavo.emas.emas.ui.resqme.ResqmeServiceActivity
import com.cysavo.emas.emas.ui.resqme.TowChooseLocationActivity
import com.cysavo.emas.emas.ui.resqme.TowLocationDetailsActivity
import com.cysavo.emas.emas.ui.resqme.TowServiceLocationActivity
import com.cysavo.emas.emas.ui.resqme.TowServiceLocationStatusActivity

import app.adapters.DialogListAdapter
import app.dispatch.CallbackDispatcher
import app.launcher.PrefsAndAnalytics
import app.ui.click.HomeFragment
import app.listener.CarBrandPickerCallback
import app.listener.ContactDetailsPickerAction

import org.imaginativeworld.whynotimagecarousel.ImageCarousel

import app.utils.ViewUtils

/** Click listener that runs the action selected by [caseIndex] on the screen or view passed as [target]. */
class ViewClickHandler(val caseIndex: Int, val target: Any?) : View.OnClickListener {
    /**
     * Callers pair each index with a target of the type its case casts to. Branches written as
     * "return owner.call()" return that call's Unit result, so they behave the same as branches
     * that simply end.
     */
    override fun onClick(view: View?) {
        when (caseIndex) {
            0 -> {
                val owner = target as MechanicServiceSheet
                // The flat-tyre image, label and status views are all taken from the owner's own
                // binding and handed back to its refresh method.
                return owner.refreshServiceStates(
                    owner.binding.imgFlatTyre,
                    owner.binding.txtServiceFlatTyre,
                    owner.binding.imgFlatTyreStatus,
                )
            }
            1 -> {
                val owner = target as HomeFragment
                // The stored user type must equal "Normal User" exactly, because the comparison is
                // case-sensitive. An unset preference gives the empty-string default, which does
                // not match, so that user is sent to the web page.
                val isNormalUser = MainApplication.PreferenceHolder.getPreferences().getString(
                        "sign_in_user_type", ""
                    ).equals("Normal User", false)
                val intent: Intent

                if (isNormalUser) {
                    intent = Intent(owner.activity, MembershipCardActivity::class.java)
                } else {
                    intent = Intent(
                        owner.activity,
                        WebviewActivity::class.java
                    )
                    // The join page gets the "login_web" token appended as its member_token query
                    // value. If no token is stored, the URL ends with an empty value.
                    intent.putExtra(
                        "url",
                        "https://www.motorclub.example/join-member?member_token=" + MainApplication.PreferenceHolder.getPreferences().getString(
                            "login_web",
                            ""
                        )
                    )
                }
                // The fragment's activity is force-unwrapped, so a click while the fragment has no
                // activity throws here rather than failing quietly.
                owner.activity!!.startActivity(intent)
                owner.activity!!.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            2 -> {
                val owner = target as AddNewCarActivity
                // When no brands are loaded, no dialog is built and the click does nothing.
                if (owner.brandList.isNotEmpty()) {
                    val brandList = owner.brandList
                    val colorList = owner.colorList
                    val inflater = owner.layoutInflater
                    val dialogView = inflater.inflate(R.layout.dialog_list, null)
                    val builder = AlertDialog.Builder(owner, R.style.CustomAlertDialog)
                    builder.setView(dialogView)
                    // show() both builds and displays the dialog. The list inside it is filled in
                    // afterwards, so the dialog can appear with an empty list for a moment.
                    val dialog = builder.show()
                    dialog.setCanceledOnTouchOutside(false)
                    val rvList = dialogView.findViewById<RecyclerView>(R.id.rv_list)
                    // The callback receives both the dialog and the activity, so that handling a
                    // picked row can act on both.
                    val brandPickerCallback = CarBrandPickerCallback(dialog, owner)
                    // The adapter is stored on the activity as well as attached to the list, which
                    // keeps it reachable outside this click.
                    owner.dialogListAdapter = DialogListAdapter(brandPickerCallback)
                    rvList.layoutManager = LinearLayoutManager(rvList.context)
                    rvList.adapter = owner.dialogListAdapter
                    // The brand and colour lists are passed to the adapter together as one call.
                    owner.dialogListAdapter.setItems(brandList, colorList)
                }
            }
            3 -> {
                val owner = target as DirectoryDetailActivity
                return try {
                    val uri: Uri =
                        Uri.parse("google.navigation:q=${owner.directoryItem?.workshopCoordinate?.lat},${owner.directoryItem?.workshopCoordinate?.lng}&mode=d")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // Pinning the intent to one package means only that app may handle it. If the
                    // app is missing, startActivity throws ActivityNotFoundException, which the
                    // catch turns into a toast.
                    intent.setPackage("com.google.android.apps.maps")
                    owner.startActivity(intent)
                } catch (anfe: ActivityNotFoundException) {
                    ViewUtils.showToast(owner, "No application found")
                }
            }
            4 -> {
                val owner = target as EditPersonelInfoActivity
                // With an empty country list no picker is built, mirroring case 2.
                if (owner.countryCodes.isNotEmpty()) {
                    val countryCodes = owner.countryCodes
                    val countryNames = owner.countryList
                    val inflater = owner.layoutInflater
                    val dialogView = inflater.inflate(R.layout.dialog_list, null)
                    val builder = AlertDialog.Builder(owner, R.style.CustomAlertDialog)
                    builder.setView(dialogView)
                    val dialog = builder.show()
                    dialog.setCanceledOnTouchOutside(false)
                    val rvList = dialogView.findViewById<RecyclerView>(R.id.rv_list)
                    // This builds the same dialog-list setup as case 2, but with a country-picker
                    // callback. The adapter is given the country codes first and the names second.
                    val countryPickerAction = ContactDetailsPickerAction(dialog, owner)
                    owner.dialogListAdapter = DialogListAdapter(countryPickerAction)
                    rvList.layoutManager = LinearLayoutManager(rvList.context)
                    rvList.adapter = owner.dialogListAdapter
                    owner.dialogListAdapter.setItems(countryCodes, countryNames)
                }
            }
            5 -> {
                val owner = target as ForgotPasswordActivity
                return owner.onBackPressed()
            }
            6 -> {
                val owner = target as GiftRedemptionDetailActivity
                return owner.onBackPressed()
            }
            7 -> {
                val owner = target as LoginOptionActivity
                // The sign-in screen is pushed on top, so the login-option screen stays on the
                // back stack.
                owner.startActivity(Intent(owner, SigninActivity::class.java))
                owner.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            8 -> {
                val owner = target as AlertDialog
                // The target here is the dialog itself, so this listener closes the dialog it was
                // attached to.
                return owner.dismiss()
            }
            9 -> {
                val owner = target as MembershipCardHorizontalActivity
                // The renewal URL carries the stored "login_web" token as member_token and is
                // handed to the shared URL opener.
                ViewUtils.openUrl(owner, "https://www.motorclub.example/membership-renewal-form?member_token="
                    + MainApplication.getPreferences().getString("login_web", ""))
            }
            10 -> {
                val owner = target as OtpVerificationNewPasswordActivity
                ViewUtils.hideView(owner.binding.resendCodeText)
                // The resend text is hidden and the flag is set before the OTP request goes out,
                // so a second tap cannot reach a visible resend control.
                owner.resendHidden = true
                owner.sendOtp(owner.mobileNumber)
            }
            11 -> {
                val owner = target as SignInVerificationActivity
                owner.binding.run {
                    val mobileNumber = etMobileNumber.text
                    // Validation checks the empty case first, then the length. For example,
                    // "1234567" has 7 characters and shows the 8-digit error, while "12345678"
                    // passes.
                    if (mobileNumber.isEmpty()) {
                        ViewUtils.showView(linearErrorMemberId)
                        txtErrorMessage.text = owner.resources.getString(R.string.error_enter_mobile_number)
                    } else if (mobileNumber.length < 8) {
                        ViewUtils.showView(linearErrorMemberId)
                        txtErrorMessage.text = owner.resources.getString(R.string.error_8_digit_mobile)
                    } else {
                        ViewUtils.hideView(linearErrorMemberId)
                        // The error row is hidden and the keyboard dismissed before the network
                        // check, so both happen even when the device is offline.
                        ViewUtils.hideKeyboard(owner)
                        if (ViewUtils.isNetworkAvailable(owner.applicationContext)) {
                            val mobilePhone = mobileNumber.toString()
                            try {
                                // The member token from preferences is sent along with the number.
                                // The result is observed with the activity as lifecycle owner
                                // through dispatcher case 9. Any exception thrown while making the
                                // call is swallowed without feedback to the user.
                                owner.viewModel.value.userMobileVerification(
                                    MainApplication.PreferenceHolder.getPreferences().getString(
                                        "user_member_token",
                                        ""
                                    ).toString(), mobilePhone
                                ).observe(owner, CallbackDispatcher(9, owner))
                            } catch (ignore: Exception) {
                            }
                        } else {
                            ViewUtils.showToast(
                                owner,
                                owner.getString(R.string.error_no_internet)
                            )
                        }
                    }
                }
            }
            12 -> {
                val owner = target as SigninActivity
                // The account-creation flow is started on top of sign-in, without finishing the
                // sign-in screen.
                owner.startActivity(Intent(owner, CreateNewAccountVerificationActivity::class.java))
                owner.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            13 -> {
                val owner = target as SplashActivity
                // An "entry count" event with value "1" is logged before leaving the splash
                // screen.
                PrefsAndAnalytics.logEvent(
                    MainApplication.PreferenceHolder.getPreferences(),
                    "entry count",
                    "1"
                )
                owner.startActivity(Intent(owner, LoginOptionActivity::class.java))
                owner.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                // Finishing the splash screen removes it from the back stack, so pressing back on
                // the login options does not return to it.
                owner.finish()
            }
            14 -> {
                val owner = target as GuestCarDetailsActivity
                return owner.onBackPressed()
            }
            15 -> {
                val owner = target as ResqmeServiceActivity
                // The selection is passed as a fixed key string rather than read from the clicked
                // view.
                owner.selectService("selected_resqme_tow_service")
            }
            16 -> {
                val owner = target as TowChooseLocationActivity
                return owner.onBackPressed()
            }
            17 -> {
                val owner = target as TowLocationDetailsActivity
                return owner.onBackPressed()
            }
            18 -> {
                val owner = target as TowServiceLocationActivity
                // The location-details screen is opened above this one and this one is left in
                // place, unlike case 13.
                owner.startActivity(Intent(owner, TowLocationDetailsActivity::class.java))
                owner.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            19 -> {
                val owner = target as TowServiceLocationStatusActivity
                return owner.onBackPressed()
            }
            else -> {
                val owner = target as ImageCarousel
                // This branch is reached by any index other than 0 to 19, including negative ones.
                // It lowers the carousel's virtual position by one, for example from 5 to 4.
                owner.currentVirtualPosition--
            }
        }
    }
}
