/*
 * Builds the profile menu screen by inflating its layout, checking that each expected child view
 * is present, and wrapping the rows, progress bar and toolbar in a binding. onCreateView then
 * wires the clicks: five rows start their activity through open with a slide, while car profile
 * and logout hand this fragment and a numeric code to MenuClickListener. The toolbar's content
 * view puts HomeFragment in the activity's container. The bindings are assigned only in
 * onCreateView, so showProgress and every click handler need that call to have run first.
 */
package app.ui.click

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.ui.binding.FragmentUserProfileBinding
import app.ui.binding.ToolbarSigninBinding
import app.viewmodel.coroutines.SigninViewModel
import com.aas.aaapp.R
import com.cysavo.emas.emas.ui.ChangePasswordActivity
import com.cysavo.emas.emas.ui.GiftRedemptionListActivity
import com.cysavo.emas.emas.ui.PersonelInfoActivity
import com.cysavo.emas.emas.ui.SettingsActivity
import com.cysavo.emas.emas.ui.TransactionHistoryActivity

/**
 * Profile menu screen. Each row opens its screen's activity; car profile and logout go through
 * MenuClickListener.
 */
class UserProfileFragment : Fragment() {

    /**
     * Assigned only in onCreateView; reading it earlier, as showProgress would, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentUserProfileBinding
    private lateinit var toolbarBinding: ToolbarSigninBinding
    // A field, so MenuActionListener can read it for the logout call.
    @JvmField val viewModel: Lazy<SigninViewModel> = viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // the root must be a ConstraintLayout, since the binding constructor below casts it.
        val view = inflater.inflate(R.layout.fragment_user_profile, container, false)

        // Every view of the layout is required; a missing one fails with its resource name
        val carProfile = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraint_car_profile)
            ?: throw missingView(view, R.id.constraint_car_profile)
        val changePassword = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraint_change_password)
            ?: throw missingView(view, R.id.constraint_change_password)
        val giftRedemption = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraint_gift_redemption)
            ?: throw missingView(view, R.id.constraint_gift_redemption)
        val logout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraint_logout)
            ?: throw missingView(view, R.id.constraint_logout)
        val personalInfo = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraint_personel_info)
            ?: throw missingView(view, R.id.constraint_personel_info)
        val settings = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraint_settings)
            ?: throw missingView(view, R.id.constraint_settings)
        val transactionHistory = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraint_transaction_history)
            ?: throw missingView(view, R.id.constraint_transaction_history)
        // The image and text lookups from here on keep no result; they only make the layout fail
        // fast if any of these views is missing, even though the binding does not hold them.
        ViewBindings.findChildViewById<ImageView>(view, R.id.img_car_profile)
            ?: throw missingView(view, R.id.img_car_profile)
        ViewBindings.findChildViewById<ImageView>(view, R.id.img_change_password)
            ?: throw missingView(view, R.id.img_change_password)
        ViewBindings.findChildViewById<ImageView>(view, R.id.img_gift_redemption)
            ?: throw missingView(view, R.id.img_gift_redemption)
        ViewBindings.findChildViewById<ImageView>(view, R.id.img_logout)
            ?: throw missingView(view, R.id.img_logout)
        ViewBindings.findChildViewById<ImageView>(view, R.id.img_personal_info)
            ?: throw missingView(view, R.id.img_personal_info)
        ViewBindings.findChildViewById<ImageView>(view, R.id.img_settings)
            ?: throw missingView(view, R.id.img_settings)
        ViewBindings.findChildViewById<ImageView>(view, R.id.img_transaction_history)
            ?: throw missingView(view, R.id.img_transaction_history)
        val progressbar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressbar)
            ?: throw missingView(view, R.id.progressbar)
        // The toolbar is an included layout, found by its include id and then bound separately so
        // its own child views can be reached.
        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar_signin)
            ?: throw missingView(view, R.id.toolbar_signin)
        val toolbar = ToolbarSigninBinding.bind(toolbarView)
        ViewBindings.findChildViewById<TextView>(view, R.id.txt_car_profile)
            ?: throw missingView(view, R.id.txt_car_profile)
        ViewBindings.findChildViewById<TextView>(view, R.id.txt_change_password)
            ?: throw missingView(view, R.id.txt_change_password)
        ViewBindings.findChildViewById<TextView>(view, R.id.txt_general_setting_text)
            ?: throw missingView(view, R.id.txt_general_setting_text)
        ViewBindings.findChildViewById<TextView>(view, R.id.txt_gift_redemption)
            ?: throw missingView(view, R.id.txt_gift_redemption)
        ViewBindings.findChildViewById<TextView>(view, R.id.txt_logout)
            ?: throw missingView(view, R.id.txt_logout)
        ViewBindings.findChildViewById<TextView>(view, R.id.txt_myaccount_text)
            ?: throw missingView(view, R.id.txt_myaccount_text)
        ViewBindings.findChildViewById<TextView>(view, R.id.txt_notification_bg)
            ?: throw missingView(view, R.id.txt_notification_bg)
        ViewBindings.findChildViewById<TextView>(view, R.id.txt_personal_info)
            ?: throw missingView(view, R.id.txt_personal_info)
        ViewBindings.findChildViewById<TextView>(view, R.id.txt_settings)
            ?: throw missingView(view, R.id.txt_settings)
        ViewBindings.findChildViewById<TextView>(view, R.id.txt_transaction_history)
            ?: throw missingView(view, R.id.txt_transaction_history)

        // Ten values in a fixed order: the root, the seven rows, the progress bar and the toolbar
        // binding; the cast throws ClassCastException if the layout's root is any other view type.
        binding = FragmentUserProfileBinding(
            view as ConstraintLayout,
            carProfile,
            changePassword,
            giftRedemption,
            logout,
            personalInfo,
            settings,
            transactionHistory,
            progressbar,
            toolbar
        )
        // The same toolbar binding object that the fragment binding holds, kept in its own field.
        toolbarBinding = toolbar
        // getText keeps any styling in the string resource, which getString would drop.
        toolbar.titleText.text = requireContext().resources.getText(R.string.profile)
        // Back goes through the activity's fragment manager: home takes this screen's place in the
        // main screen's container.
        toolbarBinding.content.setOnClickListener { requireActivity().supportFragmentManager.commit { replace(R.id.container, HomeFragment()) } }

        binding.personalInfo.setOnClickListener { open(PersonelInfoActivity::class.java) }
        binding.transactionHistory.setOnClickListener { open(TransactionHistoryActivity::class.java) }
        // Car profile passes code 0 and logout passes code 1 to the same listener type, along with
        // this fragment, whose public viewModel field the listener can read.
        binding.carProfile.setOnClickListener(MenuClickListener(this, 0))
        binding.giftRedemption.setOnClickListener { open(GiftRedemptionListActivity::class.java) }
        binding.changePassword.setOnClickListener { open(ChangePasswordActivity::class.java) }
        binding.settings.setOnClickListener { open(SettingsActivity::class.java) }
        binding.logout.setOnClickListener(MenuClickListener(this, 1))
        return binding.root
    }

    /**
     * Returns the exception rather than throwing it, so each lookup's elvis branch throws and the
     * failing call site shows in the stack trace.
     */
    private fun missingView(view: View, id: Int): NullPointerException {
        // Turns the numeric id into its full resource name for the message, so a failure names the
        // view that is absent.
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }

    /** Opens one of the profile's screens with the forward slide. */
    private fun open(screen: Class<*>) {
        // Uses the fragment's own startActivity with an explicit Intent; requireContext throws
        // IllegalStateException if the fragment is not attached when a row is clicked.
        startActivity(Intent(requireContext(), screen))
        // Must follow startActivity immediately to apply to that launch: the new screen slides in
        // from the right while the current one slides out to the left.
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called with true to show the spinner and false to hide it; GONE rather than INVISIBLE means
     * the hidden bar takes no layout space.
     */
    fun showProgress(show: Boolean) {
        binding.progressbar.visibility = if (show) View.VISIBLE else View.GONE
    }
}
