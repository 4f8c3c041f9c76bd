/*
 * Routes asynchronous results to Android screens. As a Play services location listener, it hands
 * the finished Task to a DirectoryFragment. As a LiveData Observer, it uses the integer kind to
 * choose which activity type target is cast to and how an ApiResponse is shown. Most branches
 * follow one pattern: LOADING turns a busy state on, ERROR turns it off and shows response.message
 * when present, and SUCCESS updates views or navigates, while a null status does nothing. Kinds 4
 * to 8 have their own branches, and every other kind is handled as the sign-in verification
 * screen. A kind that does not match target's real class fails with a ClassCastException at the
 * cast.
 */
package app.dispatch

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ActionClickListener
import app.adapters.DialogActionListener
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import app.listener.NoOpClickListener
import app.tasks.DelayedDialogTask
import app.ui.click.DirectoryFragment
import app.utils.ViewUtils
import com.aas.aaapp.R
import com.cysavo.emas.emas.models.AddNewCarModel
import com.cysavo.emas.emas.models.GiftListModelNew
import com.cysavo.emas.emas.models.SubscriptionListModel
import com.cysavo.emas.emas.ui.AddNewCarActivity
import com.cysavo.emas.emas.ui.ChangePasswordActivity
import com.cysavo.emas.emas.ui.CreatePasswordActivity
import com.cysavo.emas.emas.ui.GiftRedemptionListActivity
import com.cysavo.emas.emas.ui.ManageSubscriptionActivity
import com.cysavo.emas.emas.ui.OtpVerificationNewPasswordActivity
import com.cysavo.emas.emas.ui.SignInVerificationActivity
import com.cysavo.emas.emas.ui.SigninActivity
import android.location.Location
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.ArrayList

/**
 * Callback shared by several call sites; [kind] selects which behavior runs
 * and [target] is the object that behavior acts on.
 */
class CallbackDispatcher(
    val kind: Int,
    val target: Any,
) : OnCompleteListener<Location>,
    Observer<Any?> {

    /**
     * Hands the location result to the fragment regardless of kind.
     */
    override fun onComplete(task: Task<Location>) {
        // The cast does not check kind, so registering an instance whose target is not a
        // DirectoryFragment as a location listener throws when the task completes.
        val fragment = target as DirectoryFragment
        fragment.onLocationResult(task)
    }

    /**
     * Every branch casts value to ApiResponse, so emitting anything else throws; kinds 0 to 3 and
     * 9 or higher all fall through to the else branch.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            4 -> {
                // Kind 4 handles the add-car request result on an AddNewCarActivity.
                val activity = target as AddNewCarActivity
                val response = value as ApiResponse<*>
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        activity.setLoading(false)
                        // The success dialog appears only when data exists and its success flag is
                        // exactly true; a null or false flag leaves the screen unchanged apart
                        // from clearing the loading state.
                        val data = response.data as AddNewCarModel?
                        if (data != null && data.success == true) {
                            val inflater = activity.layoutInflater
                            val dialogView = inflater.inflate(R.layout.dialog_profile_success, null)
                            val builder = AlertDialog.Builder(activity, R.style.CustomAlertDialog)
                            builder.setView(dialogView)
                            val dialog = builder.show()
                            // Taps outside the dialog are ignored, and the handler runs
                            // DelayedDialogTask with kind 1, this dialog and the activity on the
                            // main thread 3000 ms (three seconds) later.
                            dialog.setCanceledOnTouchOutside(false)
                            val constraintLayoutSuccess = dialogView.findViewById<View>(R.id.constraint_dialog_error_signin_root) as ConstraintLayout
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed(DelayedDialogTask(1, dialog, activity), 3000L)
                            // Setting a click listener also makes the root view clickable, so taps
                            // on the dialog body are taken by this listener.
                            constraintLayoutSuccess.setOnClickListener(NoOpClickListener())
                        }
                    }

                    ResourceStatus.ERROR -> {
                        activity.setLoading(false)
                        val errorMsg = response.message
                        if (errorMsg != null) {
                            ViewUtils.showMessage(ViewUtils, activity, errorMsg)
                        }
                    }

                    ResourceStatus.LOADING -> {
                        activity.setLoading(true)
                    }

                    null -> {}
                }
            }

            // Kind 5 handles the change-password result on a ChangePasswordActivity.
            5 -> {
                val activity = target as ChangePasswordActivity
                val response = value as ApiResponse<*>
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        activity.setLoading(false)
                        val successMsg = activity.getString(R.string.password_update)
                        ViewUtils.showMessage(ViewUtils, activity, successMsg)
                        val intent = Intent(activity, SigninActivity::class.java)
                        // NEW_TASK together with CLEAR_TASK empties the current task, so sign-in
                        // becomes its root and Back cannot return to the password screens.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        activity.startActivity(intent)
                        // The slide animation applies to this transition because it is set right
                        // after startActivity, and finish removes this screen.
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        activity.finish()
                    }

                    ResourceStatus.ERROR -> {
                        activity.setLoading(false)
                        val errorMsg = response.message
                        if (errorMsg != null) {
                            // The error dialog is built only when a message is present; a null
                            // message just clears the loading state.
                            val inflater = activity.layoutInflater
                            val dialogView = inflater.inflate(R.layout.dialog_change_password, null)
                            val builder = AlertDialog.Builder(activity, R.style.CustomAlertDialog)
                            builder.setView(dialogView)
                            val dialog = builder.show()
                            val tryAgain = dialogView.findViewById<View>(R.id.txt_try_again) as TextView
                            val rlCancel = dialogView.findViewById<View>(R.id.rel_cancel) as RelativeLayout
                            // Both buttons get the live dialog and activity so their listeners can
                            // act on them; the listener kinds 3 and 1 select those classes' own
                            // behavior.
                            tryAgain.setOnClickListener(DialogActionListener(3, dialog, activity))
                            rlCancel.setOnClickListener(ActionClickListener(1, dialog, activity))
                        }
                    }

                    ResourceStatus.LOADING -> {
                        activity.setLoading(true)
                    }

                    null -> {}
                }
            }

            6 -> {
                // Kind 6 handles the create-password result; unlike kind 5 it sets no intent
                // flags, so activities below this one stay on the back stack.
                val activity = target as CreatePasswordActivity
                val response = value as ApiResponse<*>
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        activity.setLoading(false)
                        val successMsg = activity.getString(R.string.password_update)
                        ViewUtils.showMessage(ViewUtils, activity, successMsg)
                        val intent = Intent(activity, SigninActivity::class.java)
                        activity.startActivity(intent)
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        activity.finish()
                    }

                    ResourceStatus.ERROR -> {
                        activity.setLoading(false)
                        // Besides setLoading(false), the binding's progress bar is hidden directly
                        // on error.
                        activity.binding.progressBar.visibility = View.GONE
                        val errorMsg = response.message
                        if (errorMsg != null) {
                            ViewUtils.showMessage(ViewUtils, activity, errorMsg)
                        }
                    }

                    ResourceStatus.LOADING -> {
                        activity.setLoading(true)
                    }

                    null -> {}
                }
            }

            7 -> {
                // Kind 7 never calls setLoading; it switches the progress bar and the gift list
                // view itself.
                val activity = target as GiftRedemptionListActivity
                val response = value as ApiResponse<*>
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        val list = ArrayList<GiftListModelNew>()
                        val data = response.data as GiftListModelNew?
                        val tempList = data?.results
                        // Three outcomes: null results show the empty state, a non-empty list
                        // fills the adapter, and an empty list also shows the empty state. For
                        // example, three results give a list of size 3 and log "3333".
                        when {
                            tempList == null -> {
                                Log.e("AAAAA", "2222")
                                activity.showEmptyState()
                            }

                            tempList.isNotEmpty() -> {
                                // map is used only for its side effect; each result is wrapped in
                                // a new GiftListModelNew under giftListData.
                                tempList.map { result ->
                                    list.add(GiftListModelNew(giftListData = result))
                                }
                                activity.giftListAdapter.items = list
                                // The whole item list is replaced, so every row is redrawn.
                                activity.giftListAdapter.notifyDataSetChanged()
                                val recyclerView = activity.binding.rvGiftList as RecyclerView
                                ViewUtils.showView(recyclerView)
                                Log.e("AAAAA", "333${list.size}")
                            }

                            else -> {
                                activity.showEmptyState()
                            }
                        }
                        // The progress bar is hidden after whichever of the three outcomes ran.
                        val progressBar = activity.binding.progressbar as ProgressBar
                        ViewUtils.hideView(progressBar)
                    }

                    ResourceStatus.ERROR -> {
                        activity.showEmptyState()
                    }

                    ResourceStatus.LOADING -> {
                        val progressBar = activity.binding.progressbar as ProgressBar
                        ViewUtils.showView(progressBar)
                        val recyclerView = activity.binding.rvGiftList as RecyclerView
                        ViewUtils.hideView(recyclerView)
                    }

                    null -> {}
                }
            }

            8 -> {
                // Kind 8 handles the subscription settings result on a ManageSubscriptionActivity.
                val activity = target as ManageSubscriptionActivity
                val response = value as ApiResponse<*>
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        val list = ArrayList<SubscriptionListModel>()
                        val data = response.data as SubscriptionListModel?
                        val tempList = data?.results
                        // Every result is wrapped, but only the first one sets the switches.
                        if (tempList != null && tempList.isNotEmpty()) {
                            tempList.map { item ->
                                list.add(SubscriptionListModel(subscriptionListData = item))
                            }
                            val subscriptionData = list[0].subscriptionListData
                            val binding = activity.binding
                            if (subscriptionData != null) {
                                // Each switch is on only when its flag is exactly true; a null
                                // flag turns it off.
                                binding.directMailSwitch.isChecked = subscriptionData.allowDirectMail == true
                                binding.phoneCallSwitch.isChecked = subscriptionData.allowPhoneCall == true
                                binding.smsSwitch.isChecked = subscriptionData.allowSms == true
                                binding.emailSwitch.isChecked = subscriptionData.allowEmail == true
                                binding.aaConnectionSwitch.isChecked = subscriptionData.aaConnectionSubscription == true
                                binding.insuranceSwitch.isChecked = subscriptionData.allowInsurance == true
                            }
                        }
                        // The "updated" message appears on every success, even when results are
                        // null or empty and no switch changed.
                        val successMsg = activity.getString(R.string.subscription_updated)
                        ViewUtils.showMessage(ViewUtils, activity, successMsg)
                        activity.setLoading(false)
                    }

                    ResourceStatus.ERROR -> {
                        val errorMsg = response.message
                        if (errorMsg != null) {
                            ViewUtils.showMessage(ViewUtils, activity, errorMsg)
                        }
                        // The loading state is cleared on error whether or not a message exists.
                        activity.setLoading(false)
                    }

                    ResourceStatus.LOADING -> {
                        activity.setLoading(true)
                    }

                    null -> {}
                }
            }

            else -> {
                // Any kind not listed above is treated as a SignInVerificationActivity.
                val activity = target as SignInVerificationActivity
                val response = value as ApiResponse<*>
                when (response.status) {
                    ResourceStatus.LOADING -> {
                        activity.setLoading(true)
                    }

                    ResourceStatus.ERROR -> {
                        activity.setLoading(false)
                        val errorMsg = response.message
                        if (errorMsg != null) {
                            ViewUtils.showMessage(ViewUtils, activity, errorMsg)
                        }
                    }

                    ResourceStatus.SUCCESS -> {
                        activity.setLoading(false)
                        // Success moves on to OTP verification for a new password; this activity
                        // is not finished, so Back returns to it.
                        val intent = Intent(activity, OtpVerificationNewPasswordActivity::class.java)
                        // The mobile number is read from the input field when the response
                        // arrives, so an edit made during loading is what gets passed under the
                        // "mobile_number" key.
                        intent.putExtra("mobile_number", activity.binding.etMobileNumber.text.toString())
                        activity.startActivity(intent)
                        activity.overridePendingTransition(
                            R.anim.slide_in_right,
                            R.anim.slide_out_left,
                        )
                    }

                    null -> {}
                }
            }
        }
    }
}
