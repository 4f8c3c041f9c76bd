/*
 * Runs the add-a-car screen. onCreate inflates the layout, checks that every required child view
 * exists and builds the binding from the ones it keeps. It then wires the toolbar, the save button
 * and the make field to click handlers and starts observing the car-make result. setLoading shows
 * the progress bar and locks the save button while work runs, then unlocks it. The system back
 * button and the toolbar home arrow both end on CarProfileActivity with a slide animation. Other
 * members read binding, so they are usable only after onCreate has bound it.
 */
package com.cysavo.emas.emas.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.adapters.DialogListAdapter
import app.emas.clicks.ViewClickHandler
import app.listener.AddCarClickListener
import app.ui.binding.ActivityAddNewCarBinding
import app.ui.binding.ToolbarSigninBinding
import app.ui.observers.ResultObserver
import app.utils.ViewUtils
import app.viewmodel.coroutines.CarListViewModel
import app.viewmodel.coroutines.CarViewModel
import com.aas.aaapp.R

class AddNewCarActivity : AppCompatActivity() {

    lateinit var binding: ActivityAddNewCarBinding
    /**
     * This is exposed as the raw Lazy through a Java field, so callers resolve it with .value. It
     * must not be resolved before the activity is attached, because viewModels() needs the
     * activity's ViewModelStore.
     */
    @JvmField val carViewModel: Lazy<CarViewModel> = viewModels()
    private val carListViewModel by viewModels<CarListViewModel>()
    lateinit var toolbarBinding: ToolbarSigninBinding
    lateinit var dialogListAdapter: DialogListAdapter
    @JvmField
    var searchText = ""
    @JvmField
    var brandList = ArrayList<String>()
    @JvmField
    var colorList = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent, so nothing is attached yet; setContentView
        // below attaches the root once all checks pass.
        val view = layoutInflater.inflate(R.layout.activity_add_new_car, null, false)
        // Looks up every required view; on the first one missing, the loop is left with its id
        var missingId = R.id.card_new_car
        // The do/while(false) exists only so break@bindViews can jump straight to the throw.
        // Because missingId is set before each lookup, a break leaves it naming the view that
        // failed: for example, a layout without txt_car_color leaves missingId =
        // R.id.txt_car_color.
        bindViews@ do {
            if (ViewBindings.findChildViewById<CardView>(view, R.id.card_new_car) == null) break@bindViews
            // The root must be a ConstraintLayout; any other root type fails here with
            // ClassCastException instead of the missing-view error below.
            val root = view as ConstraintLayout
            missingId = R.id.edt_car_plate_no
            val edtCarPlateNo = ViewBindings.findChildViewById<EditText>(view, R.id.edt_car_plate_no)
                ?: break@bindViews
            missingId = R.id.img_error_verify_email
            // Views like this one are only checked for presence and are not kept; the binding
            // below holds just seven of the looked-up views.
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.img_error_verify_email) == null) break@bindViews
            missingId = R.id.linear_error_add_new_car
            if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.linear_error_add_new_car) == null) {
                break@bindViews
            }
            missingId = R.id.progressbar
            val progressbar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressbar)
                ?: break@bindViews
            missingId = R.id.toolbar_signin
            val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar_signin)
                ?: break@bindViews
            val toolbarSignin = ToolbarSigninBinding.bind(toolbarView)
            missingId = R.id.txt_car_brand
            if (ViewBindings.findChildViewById<TextView>(view, R.id.txt_car_brand) == null) break@bindViews
            missingId = R.id.txt_car_color
            if (ViewBindings.findChildViewById<TextView>(view, R.id.txt_car_color) == null) break@bindViews
            missingId = R.id.txt_car_model
            if (ViewBindings.findChildViewById<TextView>(view, R.id.txt_car_model) == null) break@bindViews
            missingId = R.id.txt_car_plate_no
            if (ViewBindings.findChildViewById<TextView>(view, R.id.txt_car_plate_no) == null) break@bindViews
            missingId = R.id.txt_fill_car_details
            if (ViewBindings.findChildViewById<TextView>(view, R.id.txt_fill_car_details) == null) break@bindViews
            missingId = R.id.txt_save_new_car
            val btnSave = ViewBindings.findChildViewById<TextView>(view, R.id.txt_save_new_car)
                ?: break@bindViews
            missingId = R.id.txt_signin_email_error
            if (ViewBindings.findChildViewById<TextView>(view, R.id.txt_signin_email_error) == null) break@bindViews
            missingId = R.id.txt_user_select_car_brand
            val edtCarBrand = ViewBindings.findChildViewById<TextView>(view, R.id.txt_user_select_car_brand)
                ?: break@bindViews
            missingId = R.id.txt_user_select_car_color
            if (ViewBindings.findChildViewById<TextView>(view, R.id.txt_user_select_car_color) == null) {
                break@bindViews
            }
            missingId = R.id.txt_user_select_car_model
            val edtCarModel = ViewBindings.findChildViewById<EditText>(view, R.id.txt_user_select_car_model)
                ?: break@bindViews

            // The arguments are positional and must follow the binding constructor's order, with
            // the brand text view and the model edit text passed last.
            binding = ActivityAddNewCarBinding(
                root, edtCarPlateNo, progressbar, toolbarSignin, btnSave, edtCarBrand, edtCarModel
            )
            toolbarBinding = binding.toolbarSignin
            // The toolbar content and the save button use the same listener class, told apart only
            // by the integer passed with this activity.
            toolbarBinding.content.setOnClickListener(AddCarClickListener(this, 1))
            // The view is attached only after every lookup succeeded, so a layout that fails the
            // checks is never shown.
            setContentView(binding.root)
            ViewUtils.setStatusBarColor(this, R.color.color_primary)
            toolbarBinding.titleText.text = getString(R.string.add_new_car_profile)

            // The observer is tied to this activity's lifecycle through the owner argument.
            carListViewModel.getCarMakes().observe(this, ResultObserver(7, this))

            binding.btnSave.setOnClickListener(AddCarClickListener(this, 0))
            binding.edtCarMake.setOnClickListener(ViewClickHandler(2, this))
            // Returning here is the success path; control reaches the code after the loop only
            // through a break.
            return
        } while (false)
        // getResourceName gives the full package:type/name form, so the message identifies the
        // exact layout id that was missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * This reads binding, so calling it before onCreate has bound it throws
     * UninitializedPropertyAccessException. Disabling the save button while loading blocks repeat
     * submissions, and the background swap makes that state visible.
     */
    fun setLoading( isLoading : Boolean) {
        if (isLoading) {
            binding.progressBar.isVisible = true
            binding.btnSave.isEnabled = false
            binding.btnSave.setBackgroundResource(R.drawable.bg_round_disable)
        } else {
            binding.progressBar.isVisible = false
            binding.btnSave.isEnabled = true
            binding.btnSave.setBackgroundResource(R.drawable.bg_round_dark_black)
        }
    }

    /**
     * The toolbar home arrow is routed through onBackPressed so both exits navigate the same way;
     * returning true marks the item as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == android.R.id.home) {
        onBackPressed()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    /**
     * After the default back handling, a new CarProfileActivity is started explicitly instead of
     * relying on the back stack, and the slide-from-left animation is applied to that switch. The
     * final finish() closes this screen even if a back callback consumed the press.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, CarProfileActivity::class.java))
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }
}
