/*
 * Builds the notification screen by binding its views by hand. onCreateView inflates the layout
 * and finds the toolbar, then its back image, delete image and title text, then the background
 * text. Only when every lookup succeeds does it store RootBinding and NotificationToolbarBinding,
 * set the title from the notification string and attach click listeners. Delete gets
 * SimpleClickListener(0), and back gets DispatchClickListener(3) with this fragment. Any lookup
 * that fails throws NullPointerException naming the resource that was searched for.
 */
package app.ui.click

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.ui.binding.NotificationToolbarBinding
import app.ui.binding.RootBinding
import app.emas.clicks.DispatchClickListener
import androidx.viewbinding.ViewBindings
import com.aas.aaapp.R

class NotificationFragment : Fragment() {

    /**
     * _binding stays null until onCreateView has found every required view. binding and
     * toolbarBinding use !!, so reading either one before then throws.
     */
    var _binding: RootBinding? = null
    val binding: RootBinding get() = _binding!!
    var _toolbarBinding: NotificationToolbarBinding? = null
    val toolbarBinding: NotificationToolbarBinding get() = _toolbarBinding!!
    val viewCache = mutableMapOf<Int, View>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager attaches the returned root to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_notification, container, false)
        val rootView = view as ConstraintLayout
        val toolbarId = R.id.toolbar_signin
        // This lookup searches under the inflated root. The three toolbar children below are then
        // searched only inside this toolbar view.
        val viewToolbarSignin = ViewBindings.findChildViewById<View>(view, toolbarId)

        if (viewToolbarSignin != null) {
            // childId is reassigned before each toolbar lookup, so every failure branch reports the id
            // that was last searched.
            var childId = R.id.img_back_notification
            val imgBack = ViewBindings.findChildViewById<ImageView>(viewToolbarSignin, childId)

            if (imgBack != null) {
                childId = R.id.img_delete_notification
                val imgDelete = ViewBindings.findChildViewById<ImageView>(viewToolbarSignin, childId)

                if (imgDelete != null) {
                    childId = R.id.txtToolbarTitle
                    val txtToolbarTitle =
                        ViewBindings.findChildViewById<TextView>(viewToolbarSignin, childId)

                    if (txtToolbarTitle != null) {

                        // NotificationToolbarBinding takes the toolbar root as a RelativeLayout,
                        // so a toolbar of any other layout type throws ClassCastException here.
                        val toolbarRoot = viewToolbarSignin as RelativeLayout
                        val toolbar = NotificationToolbarBinding(toolbarRoot, imgBack, imgDelete, txtToolbarTitle)
                        val backgroundId = R.id.txt_notification_bg
                        // The background text is looked up on the fragment root rather than the
                        // toolbar. It is checked only for presence and is not stored in either
                        // binding.
                        val txtNotificationBg = ViewBindings.findChildViewById<TextView>(view, backgroundId)

                        if (txtNotificationBg != null) {

                            val result = RootBinding(rootView, toolbar)
                            // Both fields are set before the listeners below read toolbarBinding,
                            // which would throw while _toolbarBinding is still null.
                            _binding = result
                            _toolbarBinding = toolbar

                            txtToolbarTitle.text = getResources().getText(R.string.notification)

                            toolbarBinding.imgDeleteNotification.setOnClickListener(SimpleClickListener(0))
                            toolbarBinding.imgBackNotification.setOnClickListener(
                                DispatchClickListener(3, this))

                            return binding.root
                        }
                        // Each error message resolves the id through the resources of the view
                        // that was searched, so the message shows the resource name instead of the
                        // raw integer.
                        val resourceName = view.resources.getResourceName(backgroundId)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    } else {
                        val resourceName = viewToolbarSignin.resources.getResourceName(childId)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                } else {
                    val resourceName = viewToolbarSignin.resources.getResourceName(childId)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
            } else {
                val resourceName = viewToolbarSignin.resources.getResourceName(childId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        } else {
            val resourceName = view.resources.getResourceName(toolbarId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
}
