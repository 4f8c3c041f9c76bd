/*
 * Handles a tap on one user-profile menu entry, with the entry chosen by actionId. Id 0 opens
 * CarProfileActivity with a right-to-left slide. Every other id shows a logout confirmation
 * dialog. In that dialog, the logout text passes the dialog and the host fragment to
 * MenuActionListener with id 1, and the cancel text only dismisses the dialog.
 */
package app.ui.click

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.adapters.MenuActionListener
import com.aas.aaapp.R
import com.cysavo.emas.emas.ui.CarProfileActivity
import com.cysavo.emas.emas.ui.MainActivity

class MenuClickListener(val host: UserProfileFragment, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                val fragment = host
                with(fragment) {
                    // The host fragment's context is cast to MainActivity and forced non-null, so
                    // the fragment must be attached to a MainActivity when the tap arrives.
                    val intent = Intent(context, CarProfileActivity::class.java)
                    (context as MainActivity?)!!.startActivity(intent)
                    (context as MainActivity?)!!.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }
            else -> {
                val fragment = host
                with(fragment) {
                    val dialogBuilder: AlertDialog.Builder

                    // The layout is inflated with a null parent because the dialog supplies its
                    // own container once setView is called.
                    val dialogView = layoutInflater.inflate(R.layout.dialog_logout, null)


                    dialogBuilder = AlertDialog.Builder(
                        requireActivity(), R.style.CustomAlertDialog
                    )


                    dialogBuilder.setView(dialogView)


                    // show() builds and displays the dialog in one step, and returns the instance
                    // that both text listeners below need for dismissing it.
                    val dialog = dialogBuilder.show()


                    val txtLogout: TextView = dialogView.findViewById<View>(R.id.txt_logout) as TextView
                    val txtLogoutCancel: TextView = dialogView.findViewById<View>(R.id.txt_logout_cancel) as TextView



                    txtLogout.setOnClickListener(MenuActionListener(1, dialog, fragment))
                    txtLogoutCancel.setOnClickListener { dialog.dismiss() }

                }
            }
        }
    }

}
