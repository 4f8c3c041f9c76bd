/*
 * Reacts to the states of a member-expiry request on the main screen. Loading sets the activity's
 * loading flag, while an error clears that flag and shows the message if there is one. On success
 * it looks for the signed-in member in the expiring list and, on a match, shows a renewal dialog
 * whose buttons use ActionClickListener code 2 and ViewClickHandler code 8. The boolean reference
 * given as state carries the match result out of the loop, where its creator can also read it.
 */
package app.ui.expiry

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import app.emas.clicks.ViewClickHandler
import app.ui.click.ActionClickListener
import app.utils.ViewUtils
import com.aas.aaapp.R
import com.cysavo.emas.emas.models.MemberExpiringModel
import com.cysavo.emas.emas.ui.MainActivity
import kotlin.jvm.internal.Ref

/**
 * onChanged casts owner and state to the types below, so a mismatched pair throws
 * ClassCastException.
 */
class ExpiryCheckObserver(
    @JvmField val owner: Any?,
    @JvmField val state: Any?
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        val activity = owner as MainActivity
        val expireStatus = state as Ref.BooleanRef
        val response = t as ApiResponse<*>
        when (response.status) {
            ResourceStatus.SUCCESS -> {
                val memberExpiringModel = response.data as MemberExpiringModel?
                if (memberExpiringModel?.results != null && !memberExpiringModel.results.isEmpty()) {
                    // The index i advances with the loop, so results[i] is the current element.
                    // Each mismatch writes false and the first match writes true and stops the
                    // loop, so in a list of three where the second entry matches, the flag ends
                    // true.
                    var i = 0
                    for (result in memberExpiringModel.results) {
                        // Both ids are compared through toString, so values of different types
                        // with the same text count as a match.
                        if (activity.signinViewModel.value.getMemberInformation()?.membershipId.toString() == memberExpiringModel.results[i]?.membershipId.toString()) {
                            expireStatus.element = true
                            break
                        } else {
                            expireStatus.element = false
                        }
                        i++
                    }
                    if (expireStatus.element) {
                        val inflater: LayoutInflater = activity.layoutInflater
                        // The location dialog layout is reused, with its four texts replaced by
                        // renewal strings before the click handlers are attached.
                        val view: View = inflater.inflate(R.layout.dialog_location, null)
                        val builder = AlertDialog.Builder(activity, R.style.CustomAlertDialog)
                        builder.setView(view)
                        val alertDialog: AlertDialog = builder.show()
                        val txtLocationHeader = view.findViewById<View>(R.id.txt_location_header) as TextView
                        val txtLocationMessage = view.findViewById<View>(R.id.txt_location_msg) as TextView
                        val txtEnableLocation = view.findViewById<View>(R.id.txt_enable_location) as TextView
                        val txtDlocationCancel = view.findViewById<View>(R.id.txt_location_cancel) as TextView
                        txtLocationHeader.setText(activity.getString(R.string.renew_member))
                        txtLocationMessage.setText(activity.getString(R.string.renew_member_detail))
                        txtEnableLocation.setText(activity.getString(R.string.renew_now))
                        txtDlocationCancel.setText(activity.getString(R.string.renew_later))
                        txtEnableLocation.setOnClickListener(
                            ActionClickListener(2, alertDialog, activity))
                        txtDlocationCancel.setOnClickListener(ViewClickHandler(8, alertDialog))
                    }
                }
                // navigateNext runs on every success, including when the renewal dialog is showing
                // and when the list is null or empty.
                activity.navigateNext()
                activity.setLoading(false)
            }
            ResourceStatus.LOADING -> {
                activity.setLoading(true)
            }
            ResourceStatus.ERROR -> {
                activity.setLoading(false)
                // An ERROR response with no message only clears the loading state.
                response.message?.let { ViewUtils.showMessage(activity, it) }
            }
        }
    }
}
