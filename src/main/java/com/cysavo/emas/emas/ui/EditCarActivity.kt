/*
 * Builds the edit-car form, reads the car from the intent and requests the car makes, which go to
 * ResultObserver 9. Save goes through DispatchClickListener 7. The public fields makeList,
 * valueList, selectedMake and car are open to other classes. The lists start empty, selectedMake
 * starts as "" and car starts as null until onCreate reads it.
 */
package com.cysavo.emas.emas.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.adapters.DialogListAdapter
import app.adapters.ScreenClickListener
import app.emas.clicks.DispatchClickListener
import app.ui.binding.ActivityEditCarBinding
import app.ui.click.ScreenActionClickListener
import app.ui.observers.ResultObserver
import app.viewmodel.coroutines.CarListViewModel
import app.viewmodel.coroutines.CarViewModel
import com.aas.aaapp.R
import com.cysavo.emas.emas.models.CarListModel

/**
 * Edits the car passed as extra "item": plate, make (picked from the makes) and model. The fields
 * are filled once the makes have loaded.
 */
class EditCarActivity : AppCompatActivity() {

    lateinit var binding: ActivityEditCarBinding
    @JvmField val viewModel: Lazy<CarViewModel> = viewModels()
    private val carListViewModel by viewModels<CarListViewModel>()
    lateinit var dialogListAdapter: DialogListAdapter
    @JvmField var makeList = ArrayList<String>()
    @JvmField var valueList = ArrayList<String>()
    @JvmField var selectedMake = ""
    @JvmField var car: CarListModel.Result? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditCarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // getParcelableExtra returns null when no "item" extra was sent, so car can stay null.
        car = intent.getParcelableExtra("item")
        binding.toolbarSignin.content.setOnClickListener(ScreenClickListener(8, this))
        binding.toolbarSignin.titleText.setText(R.string.edit_car_profile)
        binding.colorText.setOnClickListener(ScreenActionClickListener(this, 4))
        binding.btnSave.setOnClickListener(DispatchClickListener(7, this))
        // The makes are requested after car is read, so whatever ResultObserver 9 does with them
        // can already use the car.
        carListViewModel.getCarMakes().observe(this, ResultObserver(9, this))
    }

    /** Back returns to the car profile, as from adding a car. */
    override fun onBackPressed() {
        // The default handling runs first. A new CarProfileActivity is then started, so its
        // onCreate loads the makes and cars again. The left-to-right slide plays, and finish ends
        // this screen.
        super.onBackPressed()
        startActivity(Intent(this, CarProfileActivity::class.java))
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }
}
