/*
 * Builds the car-list screen by hand: activity_car_profile is inflated and its views are wrapped
 * in a ProgressListBinding. Loading then runs in two steps. The makes are fetched and passed to
 * MakeAndCategoryObserver, and loadCarList then fetches the cars with the stored member token and
 * hands each result to ResourceObserver 5. showEmptyState hides the list and its headings and
 * shows one empty view whose button is labelled add_new_car.
 */
package com.cysavo.emas.emas.ui

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.adapters.CarListAdapter
import app.adapters.ScreenClickListener
import app.base.ActivityHost
import app.callback.ResourceObserver
import app.emas.clicks.DispatchClickListener
import app.listener.MakeAndCategoryObserver
import app.ui.binding.EmptyViewBinding
import app.ui.binding.ProgressListBinding
import app.ui.binding.ToolbarSigninBinding
import app.ui.click.ScreenActionClickListener
import app.viewmodel.coroutines.CarListViewModel
import app.viewmodel.coroutines.CarViewModel
import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication
import kotlin.jvm.internal.Ref

/** The member's cars: a row per car with edit and delete, and an add-car link. */
class CarProfileActivity : ActivityHost() {

    lateinit var binding: ProgressListBinding
    lateinit var carListAdapter: CarListAdapter
    @JvmField val viewModel: Lazy<CarViewModel> = viewModels()
    private val carListViewModel by viewModels<CarListViewModel>()
    private var emptyView: EmptyViewBinding? = null

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_car_profile, null, false)
        // The views are looked up by id and passed in the argument order of ProgressListBinding's
        // constructor, so the order here must match it.
        binding = ProgressListBinding(
            view as ConstraintLayout, view.findViewById(R.id.progressbar), view.findViewById(R.id.rv_car_list),
            ToolbarSigninBinding.bind(view.findViewById(R.id.toolbar_signin)),
            view.findViewById(R.id.txt_my_cars), view.findViewById(R.id.txt_add_new_car)
        )
        setContentView(binding.root)
        // The toolbar field is cast back to the ToolbarSigninBinding bound above to reach content
        // and titleText.
        val toolbar = binding.toolbar as ToolbarSigninBinding
        toolbar.content.setOnClickListener(ScreenClickListener(4, this))
        toolbar.titleText.setText(R.string.car_profile)
        binding.subtitleText.setOnClickListener(DispatchClickListener(4, this))
        // The makes come first: the rows name each car's make from them, then loadCarList runs.
        carListViewModel.getCarMakes().observe(this, MakeAndCategoryObserver(this, Ref.ObjectRef<Map<String, String>>(), 0))
    }

    fun loadCarList() {
        // The token is empty when none is stored, and toString turns getString's nullable result
        // into a String.
        val token = MainApplication.getPreferences().getString("user_member_token", "").toString()
        carListViewModel.getCarList(token).observe(this, ResourceObserver(5, this))
    }

    fun showEmptyState() {
        binding.loadingView.isVisible = false
        binding.contentView.isVisible = false
        binding.titleText.isVisible = false
        binding.subtitleText.isVisible = false
        // The empty view is inflated only once and then cached, so calling this again reuses it
        // instead of adding a second empty view to the root.
        val empty = emptyView ?: EmptyViewBinding.inflate(layoutInflater, binding.root).also { emptyView = it }
        (empty.titleText as TextView).setText(R.string.no_car_title)
        empty.detailText.setText(R.string.no_car_detail)
        empty.buttonText.setText(R.string.add_new_car)
        empty.buttonText.setOnClickListener(ScreenActionClickListener(this, 1))
    }
}
