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
import d.d_2
import app.utils.ViewUtils

class DirectoryDetailActivity : d_2() {

    lateinit var fusedLocationClient: s3.a_2

    var directoryItem: DirectoryListModel.Result? = null
    var distance: Double? = null
    lateinit var binding : ActivityDirectoryDetailBinding

    @SuppressLint("SetTextI18n")
    fun loadLastLocation() {
        val client = fusedLocationClient
        // Builds and runs the read call for the last known location
        val call = d3.l_2.a_2<Nothing, Location>()
        call.a = d.o_2(client)
        call.d = 2414
        val task = client.b(0, d3.m0_2(call, call.c, call.b, 2414))
        task.c(x3.j_2.a) { location: Location? ->
            val coordinates = directoryItem?.workshopLocation?.coordinates
            // Coordinates are stored longitude first, so element 1 is latitude and element 0 is
            // longitude; values that are numbers or numeric strings both parse, anything else
            // leaves the distance unset.
            val lat = coordinates?.getOrNull(1)?.toString()?.toDoubleOrNull()
            val lng = coordinates?.getOrNull(0)?.toString()?.toDoubleOrNull()
            // Without a fix or a parsable workshop position the distance text keeps whatever the
            // layout sets.
            if (location != null && lat != null && lng != null) {
                val results = FloatArray(1)
                Location.distanceBetween(location.latitude, location.longitude, lat, lng, results)
                // distanceBetween writes metres into results[0]; dividing by 1000 gives
                // kilometres, e.g. 2345.6 m becomes "2.35 km" after the two-decimal format in the
                // default locale.
                distance = results[0] / 1000.0
                binding.distanceDetail.text = String.format("%.2f", distance) + " km"
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fusedLocationClient = s3.a_2(this)

        val rootView = layoutInflater.inflate(R.layout.activity_directory_detail, null, false)

        // Looks up a view the layout must contain and fails on the first one that is missing
        fun <T : View> requireChild(id: Int): T =
            j3.a_2.Y<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Views whose result is unused are still checked, so inflation fails early if the layout
        // drops any of them.
        requireChild<CardView>(R.id.cardview_directory_details)
        val directoryMap = requireChild<MaterialCardView>(R.id.constraint_directory_map)
        // The layout root must be a ConstraintLayout or this cast throws.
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

        // Arguments are positional and must follow the binding constructor's order.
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

        val permissionCoarse = z.a_2.a(
            this,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val permissionFine = z.a_2.a(
            this,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Either coarse or fine permission is enough to read the last location; both dialog
        // buttons only dismiss, so without permission no distance is ever shown.
        if (permissionCoarse != PackageManager.PERMISSION_GRANTED && permissionFine != PackageManager.PERMISSION_GRANTED) {

            val builder: androidx.appcompat.app.AlertDialog
            val dialogView = layoutInflater.inflate(R.layout.dialog_location, null)
            val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this, R.style.CustomAlertDialog)

            dialogBuilder.setView(dialogView)
            builder = dialogBuilder.create()
            val enableTants = dialogView.findViewById<View>(R.id.txt_enable_location) as TextView
            val dialogCancel = dialogView.findViewById<View>(R.id.txt_location_cancel) as TextView

            enableTants.setOnClickListener {
                builder.dismiss()
            }

            dialogCancel.setOnClickListener{
                builder.dismiss()

            }

            builder.show()

        }
        else{

            // The callback reads directoryItem when it runs, so it can only use the item assigned
            // below if it fires after onCreate reaches that assignment.
            loadLastLocation()
        }

        directoryItem = intent?.getParcelableExtra("itemDetail")

        if(directoryItem != null) {
            val Item = directoryItem

            binding.detailsTitle.text = Item!!.workshopName
            binding.locationTitle.text = Item.workshopAddress

            if (!Item.workshopContact.isNullOrEmpty()){
                // Only the first contact is shown; a null number leaves the text empty.
                val contact = Item.workshopContact!![0]
                binding.directoryCall.text = contact?.number

            }
            else{
                binding.directoryCall.text = "--"

            }

            // A missing ratings object turns into the literal text "null" here and in the count
            // below.
            binding.rating.text = Item.workshopRatings?.rating.toString()
            binding.totalRating.text =  " (" + Item.workshopRatings?.count.toString() + ")"
            binding.operatingHours.text = Item.workshopOperatingHours
            binding.availableOffer.text = Item.workshopPromotionDetails
            binding.location.text = Item.workshopAddress
        }





        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        binding.directoryMap.setOnClickListener {
            // A tap does nothing without an item, but an item lacking location or coordinates
            // throws.
            val item = directoryItem ?: return@setOnClickListener
            val coordinates = item.workshopLocation!!.coordinates!!

            // The navigation query expects latitude before longitude, hence index 1 first.
            val gmmIntentUri =
                Uri.parse("google.navigation:q=${coordinates[1]}," +"${coordinates[0]}")

            // Creating an intent object and setting it action as the ACTION_VIEW to initiate google maps with it
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)

            // Setting package for the intent as google maps package
            mapIntent.setPackage("com.google.android.apps.maps")

            // Finally starting the activity to display the route
            startActivity(mapIntent)
        }


    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar up arrow follows the same path as the back key, including the slide
        // transition.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
