package app.ui.click

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.aas.aaapp.R
import com.cysavo.emas.emas.models.DirectoryListModel
import com.cysavo.emas.emas.ui.DirectoryDetailActivity
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.request.PermissionRequest

/** A workshop row's tap: opens the workshop detail with the row's workshop as "itemDetail". */
class ItemClickListener(val fragment: DirectoryFragment) : (DirectoryListModel) -> Unit {
    override fun invoke(item: DirectoryListModel) {
        val intent = Intent(fragment.requireContext(), DirectoryDetailActivity::class.java)
        intent.putExtra("itemDetail", item.directoryListData)
        fragment.startActivity(intent)
        fragment.requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}

/** A row's phone tap dials the number; "Location" (the distance label without a location) asks for the location. */
class PhoneClickListener(val fragment: DirectoryFragment) : (String) -> Unit {
    override fun invoke(number: String) {
        if (number == "Location") {
            fragment.requestLocation()
        } else {
            fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)))
        }
    }
}

/** The directory's location-permission result, as LocationPermissionCallback is for the workshop detail. */
class PermissionListener(val request: PermissionRequest, val fragment: DirectoryFragment) : PermissionRequest.Listener {
    override fun onPermissionsResult(result: List<PermissionStatus>) {
        if (result.allGranted()) {
            fragment.requestLocation()
        } else {
            Toast.makeText(fragment.requireContext(), "Location permission denied", Toast.LENGTH_SHORT).show()
            // Without a location the directories still load, sorted by name.
            fragment.loadDirectories()
        }
        request.removeListener(this)
    }
}
