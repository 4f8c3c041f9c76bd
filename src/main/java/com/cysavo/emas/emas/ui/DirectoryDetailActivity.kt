/*
 * Shows the details of one directory entry passed in the launching intent, along with the device's
 * distance to it. onCreate inflates the layout and checks that every expected view is present. It
 * then builds the binding from those views and either shows a dialog asking for location
 * permission or reads the last known location. After that it copies the entry from the intent
 * extra into the text views and attaches click handlers to the back and map views.
 * loadLastLocation writes the distance into the binding asynchronously, so the binding must exist
 * before it is called.
 */
package com.cysavo.emas.emas.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import bindings.ActivityDirectoryDetailBinding
import com.aas.aaapp.R
import com.google.android.material.card.MaterialCardView
import com.cysavo.emas.emas.models.DirectoryListModel
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.adapters.MenuActionListener
import app.emas.clicks.DispatchClickListener
import app.emas.clicks.ViewClickHandler
import app.utils.ViewUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

class DirectoryDetailActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before loadLastLocation can run; reading it earlier throws because it
     * is lateinit.
     */
    lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Stays null when the intent carries no entry; the texts then keep the layout's defaults and
     * no distance is computed.
     */
    var directoryItem: DirectoryListModel.Result? = null
    /**
     * In kilometres; set only after a successful location lookup with both coordinates present.
     */
    var distance: Double? = null
    lateinit var binding : ActivityDirectoryDetailBinding

    @SuppressLint("SetTextI18n")
    fun loadLastLocation() {
        // The success listener runs on the main thread after onCreate returns, so it reads
        // directoryItem after it has been filled from the intent, even though the request is made
        // first.
        val task = fusedLocationClient.lastLocation
        task.addOnSuccessListener { location: Location? ->
            val lat = directoryItem?.workshopCoordinate?.lat
            val lng = directoryItem?.workshopCoordinate?.lng
            // A null last location (none cached yet) or a missing coordinate leaves the distance
            // label unchanged.
            if (location != null && lat != null && lng != null) {
                val results = FloatArray(1)
                // distanceBetween writes metres into results[0]; for 2345.6 m the division gives
                // 2.3456 and the label shows "2.35 km".
                Location.distanceBetween(location.latitude, location.longitude, lat, lng, results)
                distance = results[0] / 1000.0
                binding.distanceDetail.text = String.format("%.2f", distance) + " km"
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super so that this animation replaces the default transition when the
        // activity closes.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }

    companion object{
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        val rootView = layoutInflater.inflate(R.layout.activity_directory_detail, null, false)

        // Looks up a view the layout must contain and fails on the first one that is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Lookups whose results are left unused only assert that the view exists; a missing ID
        // throws a NullPointerException naming the resource before anything is shown.
        requireChild<CardView>(R.id.cardview_directory_details)
        val directoryMap = requireChild<MaterialCardView>(R.id.constraint_directory_map)
        // The layout's root must be a ConstraintLayout, or this cast throws.
        val layout = rootView as ConstraintLayout
        requireChild<Guideline>(R.id.guideline_directory)
        val backButton = requireChild<ImageView>(R.id.img_back_directory)
        requireChild<ImageView>(R.id.img_directory_call)
        requireChild<ImageView>(R.id.img_directory_direction)
        requireChild<ImageView>(R.id.img_location)
        requireChild<RelativeLayout>(R.id.rel_directory_header)
        val availableOffer = requireChild<TextView>(R.id.txt_available_offer)
        val directoryCall = requireChild<TextView>(R.id.txt_directory_call)
        val detailsTitle = requireChild<TextView>(R.id.txt_directory_details_title)
        val distanceDetail = requireChild<TextView>(R.id.txt_directory_distance_detail)
        val location = requireChild<TextView>(R.id.txt_directory_location)
        val rating = requireChild<TextView>(R.id.txt_directory_rating)
        val totalRating = requireChild<TextView>(R.id.txt_directory_total_rating)
        val locationTitle = requireChild<TextView>(R.id.txt_location_title)
        val operatingHours = requireChild<TextView>(R.id.txt_operating_hours)
        requireChild<TextView>(R.id.txt_operating_hours_line_two)
        requireChild<TextView>(R.id.txt_operating_hours_note)
        requireChild<View>(R.id.view_directroy_four)
        requireChild<View>(R.id.view_directroy_one)
        requireChild<View>(R.id.view_directroy_three)
        requireChild<View>(R.id.view_directroy_two)

        // The views are passed by position, so their order has to match the binding constructor's
        // parameters.
        binding = ActivityDirectoryDetailBinding(
            layout, directoryMap, backButton, availableOffer, directoryCall,
            detailsTitle, distanceDetail, location, rating, totalRating,
            locationTitle, operatingHours
        )
        setContentView(binding.root)

        ViewUtils.setStatusBarColor(
            this,
            R.color.color_primary
        )

        val permissionCoarse = ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val permissionFine = ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Either coarse or fine permission is enough to read the last location; without either,
        // the dialog's enable button asks for them and cancel only dismisses.
        if (permissionCoarse != PackageManager.PERMISSION_GRANTED && permissionFine != PackageManager.PERMISSION_GRANTED) {

            val dialog: androidx.appcompat.app.AlertDialog
            val dialogView = layoutInflater.inflate(R.layout.dialog_location, null)
            val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this, R.style.CustomAlertDialog)

            dialogBuilder.setView(dialogView)
            // Created before the listeners are attached so the cancel lambda can capture the
            // dialog.
            dialog = dialogBuilder.create()
            val enableButton = dialogView.findViewById<TextView>(R.id.txt_enable_location)
            val dialogCancel = dialogView.findViewById<TextView>(R.id.txt_location_cancel)

            enableButton.setOnClickListener(MenuActionListener(2, dialog, this))

            dialogCancel.setOnClickListener{
                dialog.dismiss()

            }

            dialog.show()

        }
        else{

            loadLastLocation()
        }

        directoryItem = intent?.getParcelableExtra("itemDetail")

        if(directoryItem != null) {
            val item = directoryItem

            // The null check above makes this assertion hold; the local copy avoids rereading the
            // mutable property.
            binding.detailsTitle.text = item!!.workshopName
            binding.locationTitle.text = item.workshopAddress

            if (!item.workshopContact.isNullOrEmpty()){
                // Only the first contact is shown; a null first entry sets a null text, which
                // displays nothing.
                val contact = item.workshopContact!![0]
                binding.directoryCall.text = contact?.number

            }
            else{
                binding.directoryCall.text = "--"

            }

            // If workshopRatings is null, these calls produce the text "null" rather than
            // throwing, because toString is called on a nullable value.
            binding.rating.text = item.workshopRatings?.rating.toString()
            binding.totalRating.text =  " (" + item.workshopRatings?.count.toString() + ")"
            binding.operatingHours.text = item.workshopOperatingHours
            binding.availableOffer.text = item.workshopPromotionDetails
            binding.location.text = item.workshopAddress
        }





        binding.backButton.setOnClickListener(DispatchClickListener(6, this))
        binding.directoryMap.setOnClickListener(ViewClickHandler(3, this))


    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The action bar's home button takes the same path as the back key, so it gets the same
        // transition.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
