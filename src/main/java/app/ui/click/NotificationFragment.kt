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
import app.ui.binding.LayoutHolder
import app.ui.binding.RootBinding
import app.emas.clicks.DispatchClickListener
import androidx.viewbinding.ViewBindings
import com.aas.aaapp.R

class NotificationFragment : Fragment() {

    /**
     * _binding is set only in onCreateView, after every required view is found. Reading binding
     * before then throws NullPointerException.
     */
    var _binding: RootBinding? = null
    val binding: RootBinding get() = _binding!!
    var _toolbarBinding: LayoutHolder? = null
    val toolbarBinding: LayoutHolder get() = _toolbarBinding!!
    val viewCache = mutableMapOf<Int, View>()

    companion object {
        val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_notification, container, false)
        val rootView = view as ConstraintLayout
        val i = R.id.toolbar_signin
        // Required views are looked up one by one. The first missing one throws with its resource
        // name, so a layout mismatch fails here rather than on later use.
        val viewToolbarSignin = ViewBindings.findChildViewById<View>(view, i)

        if (viewToolbarSignin != null) {
            // i1 is reassigned before each toolbar lookup, so every failure branch reports the id
            // that was last searched.
            var i1 = R.id.img_back_notification
            val imgBack = ViewBindings.findChildViewById<ImageView>(viewToolbarSignin, i1)

            if (imgBack != null) {
                i1 = R.id.img_delete_notification
                val imgDelete = ViewBindings.findChildViewById<ImageView>(viewToolbarSignin, i1)

                if (imgDelete != null) {
                    i1 = R.id.txtToolbarTitle
                    val txtToolbarTitle =
                        ViewBindings.findChildViewById<TextView>(viewToolbarSignin, i1)

                    if (txtToolbarTitle != null) {

                        // This assumes the toolbar root is a RelativeLayout. Any other type throws
                        // ClassCastException.
                        val viewLayoutHolder = viewToolbarSignin as RelativeLayout
                        val sub = LayoutHolder(viewLayoutHolder, imgBack, imgDelete, txtToolbarTitle)
                        val i2 = R.id.txt_notification_bg
                        // txt_notification_bg must exist, but it is not kept in the binding.
                        val txtNotificationBg = ViewBindings.findChildViewById<TextView>(view, i2)

                        if (txtNotificationBg != null) {

                            val result = RootBinding(rootView, sub)
                            _binding = result
                            _toolbarBinding = sub

                            txtToolbarTitle.text = getResources().getText(R.string.notification)

                            toolbarBinding.imgDeleteNotification.setOnClickListener(SimpleClickListener(0))
                            toolbarBinding.imgBackNotification.setOnClickListener(
                                DispatchClickListener(3, this))

                            return binding.root
                        }
                        val resourceName = view.resources.getResourceName(i2)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    } else {
                        val resourceName = viewToolbarSignin.resources.getResourceName(i1)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                } else {
                    val resourceName = viewToolbarSignin.resources.getResourceName(i1)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
            } else {
                val resourceName = viewToolbarSignin.resources.getResourceName(i1)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        } else {
            val resourceName = view.resources.getResourceName(i)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Clearing viewCache stops views of the destroyed hierarchy being held after
        // onDestroyView.
        viewCache.clear()
    }
}
