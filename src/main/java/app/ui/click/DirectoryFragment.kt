/*
 * Lists workshop directory entries with a search box, after first trying to learn the device's
 * last known location. onCreateView binds the views, builds the adapter and calls requestLocation.
 * That call either asks the fused client for the last location, which comes back through
 * onLocationResult, or goes straight to loadDirectories, or shows a permission dialog.
 * onLocationResult fills the current-address text where it can, stores the coordinates and then
 * calls loadDirectories. The search watcher reads allDirectories, filters it by workshop name and
 * hands a sorted copy to the adapter.
 */
package app.ui.click

import app.adapters.DialogActionListener
import app.adapters.DirectoryAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import java.io.IOException
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.adapters.ScreenClickListener
import app.emas.clicks.DispatchClickListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.aas.aaapp.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.cysavo.emas.emas.models.DirectoryListModel
import app.ui.binding.FragmentDirectoryBinding
import app.ui.binding.ToolbarSigninBinding
import java.util.Locale
import app.ui.observers.ResultObserver
import viewmodel.DirectoryViewModel

class DirectoryFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! uses below hold only while the
     * view exists.
     */
    @JvmField var binding: FragmentDirectoryBinding? = null
    private var toolbarBinding: ToolbarSigninBinding? = null
    lateinit var directoryAdapter: DirectoryAdapter
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * latitude and longitude stay null until a location result with a non-null fix arrives, and
     * are then set together.
     */
    @JvmField var latitude: Double? = null
    @JvmField var longitude: Double? = null
    /**
     * Picks the sort order used by the search filter: non-null sorts by distance, null sorts by
     * workshop name.
     */
    @JvmField var distanceOrigin: Double?=null



    private val viewModel by viewModels<DirectoryViewModel>()
    @JvmField var directories = ArrayList<DirectoryListModel>()
    /**
     * The only list the search filter reads; while it is empty, typing changes nothing.
     */
    @JvmField var allDirectories = ArrayList<DirectoryListModel>()
    /**
     * Rebuilt on every text change from allDirectories, so it never keeps results from the
     * previous query.
     */
    private var filteredDirectories = ArrayList<DirectoryListModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Bind the layout's views; the first missing one stops with its resource name
        val rootView = inflater.inflate(R.layout.fragment_directory, container, false)
        // Searches the inflated root's descendants by id; a miss throws instead of returning null.
        fun requireChild(id: Int): View = ViewBindings.findChildViewById<View>(rootView, id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // These lookups are kept only for their presence check, so inflation fails early if the
        // layout lacks any of them even though the binding does not hold them.
        requireChild(R.id.constraint_directory_detail)
        val edtDestination = requireChild(R.id.edt_destination_location) as EditText
        val progressbar = requireChild(R.id.progressbar) as ProgressBar
        val rvDirectoryList = requireChild(R.id.rv_directory_list) as RecyclerView
        val toolbarSignin = ToolbarSigninBinding.bind(requireChild(R.id.toolbar_signin))
        val txtCurrentLocation = requireChild(R.id.txt_current_location) as TextView
        requireChild(R.id.txt_directory_distance)
        requireChild(R.id.txt_directory_header)
        requireChild(R.id.txt_directory_phone)
        requireChild(R.id.txt_directory_title)
        requireChild(R.id.txt_notification_bg)
        requireChild(R.id.view_directroy)
        binding = FragmentDirectoryBinding(
            rootView as ConstraintLayout,
            edtDestination,
            progressbar,
            rvDirectoryList,
            toolbarSignin,
            txtCurrentLocation
        )
        toolbarBinding = toolbarSignin
        val toolbarTitle = toolbarSignin.titleText
        toolbarTitle.setText(requireContext().resources.getText(R.string.workshop_directory))
        val backButton = toolbarBinding!!.content
        backButton.setOnClickListener(ScreenClickListener(1, this))


        // Must be assigned before requestLocation below, which reads this lateinit field.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        val onItemClick: ItemClickListener = ItemClickListener(this)
        val onPhoneClick: PhoneClickListener = PhoneClickListener(this)

        // Created before requestLocation because onLocationResult and loadDirectories call
        // notifyDataSetChanged on it.
        directoryAdapter = DirectoryAdapter(
                       onItemClick,
                        onPhoneClick)
        val recycler = binding!!.rvDirectoryList
        recycler.layoutManager = LinearLayoutManager(recycler.context)
        recycler.adapter = directoryAdapter

        requestLocation()


        // An ACTION_UP counts as a tap on the right compound drawable when its raw X is within
        // that drawable's width of the field's right edge; for example, right 1000 and width 48
        // clear the text for rawX 952 or more. It expects a right drawable to be set. Returning
        // false for other touches leaves normal editing and click handling in place.
        binding!!.edtDestination.setOnTouchListener { _, event ->
            val DRAWABLE_RIGHT = 2
            if (event.action == MotionEvent.ACTION_UP) {
                val drawables = binding?.edtDestination?.compoundDrawables
                   if (event.rawX >= binding?.edtDestination!!.right - drawables?.get(DRAWABLE_RIGHT)!!.bounds.width()
                ) {
                    binding?.edtDestination?.setText("")
                       true
                } else {
                    false
                }
            } else {
                false
            }
        }
        binding!!.txtCurrentLocation.setOnClickListener {
            if (latitude != null) {
                binding?.edtDestination?.compoundDrawables
            }
        }

        binding!!.edtDestination.setOnClickListener(DispatchClickListener(2, this))
        binding!!.edtDestination.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Input typed before any directory data has arrived is ignored; the list updates
                // only on the next change after data is present.
                if (allDirectories.isNotEmpty()) {
                    filteredDirectories.clear()
                    filteredDirectories = ArrayList()
                    try {
                        // Case-insensitive substring match: "mot" matches "City Motors", and empty
                        // text keeps every entry with a name. Entries whose data or name is null
                        // never match.
                        filteredDirectories.addAll(allDirectories.filter { item ->
                            item.directoryListData?.workshopName?.lowercase()?.contains(s.toString().lowercase()) == true })

                        if (distanceOrigin!=null) {
                            // The sorted result is a new list, so the adapter gets a copy and
                            // filteredDirectories keeps filter order.
                            directoryAdapter.items = filteredDirectories.sortedWith(
                                DistanceComparator()
                            )
                            directoryAdapter.distance = latitude
                        }
                        if (distanceOrigin==null) {
                            directoryAdapter.items = filteredDirectories.sortedWith(
                                NameComparator()
                            )
                            directoryAdapter.distance = latitude
                        }
                        // The whole item list was replaced, so a full refresh is used rather than
                        // per-item notifications.
                        directoryAdapter.notifyDataSetChanged()
                    } catch (e: Exception) {
                        e.message
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        return binding!!.root
    }
    class DistanceComparator : Comparator<DirectoryListModel> {
        override fun compare(a: DirectoryListModel, b: DirectoryListModel): Int {
            // compareValues places null distances before all others, then sorts in ascending
            // order.
            return compareValues(a.distance, b.distance)
        }
    }
    class NameComparator : Comparator<DirectoryListModel> {
        override fun compare(a: DirectoryListModel, b: DirectoryListModel): Int {
            // Uses plain String order with nulls first, so it is case-sensitive: "Zenith" sorts
            // before "apex" because uppercase letters have lower code points.
            return compareValues(a.directoryListData?.workshopName, b.directoryListData?.workshopName)
        }
    }

    @SuppressLint("SetTextI18n")
    @Suppress("DEPRECATION")
    fun onLocationResult(task: Task<Location>) {
        // A fix that comes after the view has gone is dropped; a new view asks for one again.
        if (view == null) return
        // A failed task and a successful task with no last location are handled the same way: no
        // coordinates are stored, but the list is still loaded.
        val location = if (task.isSuccessful) task.result else null
        var addresses: List<Address>? = null
        if (location != null) {
            val geocoder = Geocoder(requireContext(), Locale.getDefault())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                geocoder.getFromLocation(
                    location.latitude,
                    location.longitude,
                    1) {
                }
            } else {
                // Without a network the geocoder throws, and the address line is left as it was.
                try {
                    // At most one address is requested, and only its first line is shown.
                    addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
                } catch (e: IOException) {
                }
                if (addresses != null && addresses.size > 0) {
                    binding!!.txtCurrentLocation.text = addresses[0].getAddressLine(0)
                }
            }
            // Coordinates change only when a fix exists; without one, earlier values stay.
            latitude = location.latitude
            longitude = location.longitude
            Log.e("asdv","${latitude}_")
        }
        // Runs whether or not a location was found, so the list appears in either case.
        loadDirectories()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadDirectories() {
        directoryAdapter.notifyDataSetChanged()
        // The observation is tied to the view's lifecycle, so updates stop once the view is
        // destroyed.
        viewModel.fetchDirectory().observe(viewLifecycleOwner, ResultObserver(5, this))
    }

    @SuppressLint("MissingPermission", "SetTextI18n")
    fun requestLocation() {
        try {
            // Both coarse and fine permission are required; having only coarse access leads to the
            // dialog instead.
            if (ContextCompat.checkSelfPermission(requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val locationManager =
                    requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // Either provider being enabled is enough to ask for the last known location.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ) {
                    // Binding the listener to the activity ties the callback to that activity's
                    // lifecycle; the result is handed to onLocationResult.
                    fusedLocationClient.lastLocation
                        .addOnCompleteListener(requireActivity(), this::onLocationResult)
                } else {
                    // With no location provider on, the list loads without coordinates, so the
                    // search sorts by name while distanceOrigin is null.
                    Toast.makeText(requireContext(), getString(R.string.turn_on_location), Toast.LENGTH_SHORT)
                        .show()
                    loadDirectories()
                }

            } else {
                // On this path the list is not loaded here; loading depends on what the dialog's
                // actions do.
                showLocationDialog()
            }
        } catch (e: Exception) {
        }

    }

    fun showLocationDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_location, null)

        val dialogBuilder = AlertDialog.Builder(requireActivity(),R.style.CustomAlertDialog)
        dialogBuilder.setView(dialogView)
        // show() builds and displays the dialog at once, and its instance is needed by the click
        // listeners attached below.
        val alertDialog = dialogBuilder.show()
        // Only outside touches are blocked; the back key can still cancel the dialog.
        alertDialog.setCanceledOnTouchOutside(false)

        val txtEnableLocation: TextView = dialogView.findViewById(R.id.txt_enable_location)
        val txtLocationCancel: TextView = dialogView.findViewById(R.id.txt_location_cancel)
        txtEnableLocation.setOnClickListener(
            ActionClickListener(
                0,
                alertDialog,
                this
            )
        )
        txtLocationCancel.setOnClickListener(
            DialogActionListener(
                2,
                alertDialog,
                this
            )
        )

    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
        // Dropping the bindings releases the old views; a location result that arrives later is
        // turned away by the view check in onLocationResult.
        binding = null
        toolbarBinding = null
    }

    private var viewCache = LinkedHashMap<Any, Any>()

}
