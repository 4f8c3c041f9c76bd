/*
 * Dispatches a button click to one of four actions chosen by the integer code given at
 * construction, casting the two untyped parameters to whatever that branch expects. Codes 0, 2 and
 * any other value first dismiss a dialog and then request location permissions, open the personal
 * info screen, or start a fingerprint prompt on the sign-in screen. Code 1 checks a form on the
 * edit screen and, once the required fields are filled, sends an update through the screen's view
 * model and observes the returned live data. A mismatched code and parameter pair fails with
 * ClassCastException at the first cast.
 */
package app.ui.click

import android.content.Intent
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.listener.BiometricAuthCallback
import app.listener.BiometricCancelListener
import app.listener.EditPersonelInfoObserver
import app.listener.SigninDialogClickListener
import app.ui.observers.ResultObserver
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.request.PermissionRequest
import app.utils.ViewUtils
import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication
import com.cysavo.emas.emas.ui.EditPersonelInfoActivity
import com.cysavo.emas.emas.ui.MainActivity
import com.cysavo.emas.emas.ui.PersonelInfoActivity
import com.cysavo.emas.emas.ui.SigninActivity
import java.util.regex.Pattern

/**
 * One class serves several screens, so the meaning of param1 and param2 depends entirely on
 * action; ExpiryCheckObserver, for example, passes 2 with a dialog and a MainActivity.
 */
class ActionClickListener(
    @JvmField val action: Int,
    @JvmField val param1: Any?,
    @JvmField val param2: Any?
) : View.OnClickListener {

    /**
     * The clicked view is never read; every branch works only from the constructor fields.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // param1 is the dialog, param2 is the DirectoryFragment
                val alertDialog = param1 as AlertDialog
                val directoryFragment = param2 as DirectoryFragment
                alertDialog.dismiss()
                // request the location permissions and listen for the outcome
                val request: PermissionRequest = directoryFragment.requireActivity().permissionsBuilder(
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"
                ).build()
                // The listener is given the request as well as the fragment and is attached before
                // send, so it is in place before the request is sent.
                request.addListener(PermissionListener(request, directoryFragment))
                request.send()
            }
            1 -> {
                // param1 is the section type, param2 is the EditPersonelInfoActivity
                val type = param1 as String
                val activity = param2 as EditPersonelInfoActivity
                // The section type is matched by substring, so any type containing "Contact" takes
                // this branch; a type matching neither "Contact" nor "personal_details" falls
                // through to the driving licence update.
                if (type.contains("Contact")) {
                    val binding = activity.contactDetailsBinding
                    // Required fields are checked in a fixed order and only the first empty one is
                    // reported, so a form with an empty postal code and an empty street name shows
                    // only the postal code error. Floor level, unit number and building name are
                    // not checked and may be sent empty.
                    if (binding.postalCode.length() == 0) {
                        ViewUtils.showMessage(activity, activity.getString(R.string.error_enter_postal_code))
                    } else if (binding.blockNo.length() == 0) {
                        ViewUtils.showMessage(activity, activity.getString(R.string.error_enter_block_no))
                    } else if (binding.streetName.length() == 0) {
                        ViewUtils.showMessage(activity, activity.getString(R.string.error_enter_street_name))
                    } else if (binding.mobileNumber.length() == 0) {
                        ViewUtils.showMessage(activity, activity.getString(R.string.error_enter_mobile_number))
                    } else if (binding.emailAddress.length() == 0) {
                        ViewUtils.showMessage(activity, activity.getString(R.string.error_enter_email_address))
                    } else if (!Pattern.compile("^[a-zA-Z0-9!#\$%&'*+\\-/=?^_`{|}~.]{1,64}@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+\$").matcher(binding.emailAddress.getText().toString()).matches()) {
                        ViewUtils.showMessage(activity, "Invalid email address")
                    } else {
                        // Progress is shown before the update is requested, and the observer built
                        // with code 10 receives the update's results.
                        ViewUtils.showProgress(activity)
                        try {
                            activity.profileViewModel.updateContactDetails(
                                MainApplication.getPreferences().getString("user_member_token", "").toString(),
                                binding.postalCode.getText().toString(),
                                binding.blockNo.getText().toString(),
                                binding.streetName.getText().toString(),
                                binding.mobileNumber.getText().toString(),
                                activity.countryId,
                                binding.emailAddress.getText().toString(),
                                binding.floorLevel.getText().toString(),
                                binding.unitNo.getText().toString(),
                                binding.buildingName.getText().toString()
                            ).observe(activity, ResultObserver(10, activity))
                        } catch (e: Exception) {
                            // failures while starting the update are ignored
                        }
                    }
                } else if (type.contains("personal_details")) {
                    // Occupation and marital status are held on the activity rather than in a
                    // binding, and an empty string here means nothing has been chosen yet.
                    if (activity.occupationText == "") {
                        ViewUtils.showMessage(activity, "Please select occupation")
                    } else if (activity.maritalId == "") {
                        ViewUtils.showMessage(activity, "Please select marital status")
                    } else {
                        ViewUtils.showProgress(activity)
                        try {
                            activity.profileViewModel.updateMemberPersonalDetails(
                                MainApplication.getPreferences().getString("user_member_token", "").toString(),
                                activity.occupationText,
                                activity.maritalId
                            ).observe(activity, EditPersonelInfoObserver(activity, 0))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // This branch has no checks: the nine licence checkbox states are sent as they
                    // are, so a request with every box unchecked is still sent.
                    ViewUtils.showProgress(activity)
                    try {
                        activity.profileViewModel.updateMemberDrivingDetail(
                            MainApplication.getPreferences().getString("user_member_token", "").toString(),
                            activity.drivingLicenceBinding.licence2.isChecked,
                            activity.drivingLicenceBinding.licence2a.isChecked,
                            activity.drivingLicenceBinding.licence2b.isChecked,
                            activity.drivingLicenceBinding.licence3.isChecked,
                            activity.drivingLicenceBinding.licence3a.isChecked,
                            activity.drivingLicenceBinding.licence4.isChecked,
                            activity.drivingLicenceBinding.licence4a.isChecked,
                            activity.drivingLicenceBinding.licence4b.isChecked,
                            activity.drivingLicenceBinding.licence5.isChecked
                        ).observe(activity, EditPersonelInfoObserver(activity, 1))
                    } catch (e: Exception) {
                        // failures while starting the update are ignored
                    }
                }
            }
            2 -> {
                // param1 is the dialog, param2 is the MainActivity
                val alertDialog = param1 as AlertDialog
                val activity = param2 as MainActivity
                alertDialog.dismiss()
                activity.startActivity(Intent(activity, PersonelInfoActivity::class.java))
                // The slide transition is set right after startActivity so that it applies to this
                // navigation.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            else -> {
                // param1 is the dialog, param2 is the SigninActivity
                val alertDialog = param1 as AlertDialog
                val activity = param2 as SigninActivity
                alertDialog.dismiss()
                // The negative button's listener runs on the main executor, the same executor used
                // for the authentication callback below.
                val biometricPrompt = BiometricPrompt.Builder(activity)
                    .setTitle("Example Club ")
                    .setSubtitle("Authenticaion is required")
                    .setDescription("Fingerprint Authentication")
                    .setNegativeButton("Cancel", activity.getMainExecutor(), SigninDialogClickListener())
                    .build()
                // A new CancellationSignal is stored on the activity on every click, replacing any
                // earlier one, and its cancel listener is attached before authenticate starts.
                activity.cancellationSignal = CancellationSignal()
                activity.cancellationSignal?.setOnCancelListener(BiometricCancelListener(activity))
                // The cast unwraps the nullable property assigned just above;
                // BiometricAuthCallback receives the prompt's outcome for the activity.
                biometricPrompt.authenticate(
                    activity.cancellationSignal as CancellationSignal,
                    activity.getMainExecutor(),
                    BiometricAuthCallback(activity)
                )
            }
        }
    }
}
