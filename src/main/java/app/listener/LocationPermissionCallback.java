/*
 * Handles the outcome of a location permission request made with the kpermissions library on the
 * directory detail screen. It loads the last known location only when every requested permission
 * is granted; otherwise it shows a denial toast.
 */
package app.listener;

import android.widget.Toast;

import com.cysavo.emas.emas.ui.DirectoryDetailActivity;

import java.util.List;

import com.fondesa.kpermissions.PermissionStatus;
import com.fondesa.kpermissions.PermissionStatusKt;
import com.fondesa.kpermissions.request.PermissionRequest;

public final class LocationPermissionCallback implements PermissionRequest.Listener {
    public final PermissionRequest request;
    public final DirectoryDetailActivity activity;

    public LocationPermissionCallback(PermissionRequest request, DirectoryDetailActivity directoryDetailActivity) {
        this.request = request;
        this.activity = directoryDetailActivity;
    }

    @Override
    public final void onPermissionsResult(List<? extends PermissionStatus> permissionsList) {
        if (PermissionStatusKt.allGranted(permissionsList)) {
            DirectoryDetailActivity directoryDetailActivity = activity;
            directoryDetailActivity.loadLastLocation();
        } else {
            Toast.makeText(activity, "Location permission denied", Toast.LENGTH_SHORT).show();
        }
        // Removed after the first result so that later results from the same request do not run
        // this callback again.
        request.removeListener(this);
    }
}
