package app.listener;

import android.widget.Toast;

import com.cysavo.emas.emas.ui.DirectoryDetailActivity;

import java.util.ArrayList;

import com.fondesa.kpermissions.PermissionStatusKt;
import permission.PermissionHelper;

/**
 * Handles one location permission result for the directory detail screen.
 */
public final class LocationPermissionCallback implements PermissionHelper.Callback {
    public final PermissionHelper listener;
    public final DirectoryDetailActivity activity;

    public LocationPermissionCallback(PermissionHelper permissionHelper, DirectoryDetailActivity directoryDetailActivity) {
        this.listener = permissionHelper;
        this.activity = directoryDetailActivity;
    }

    @Override
    public final void onPermissionResult(ArrayList permissionsList) {
        if (PermissionStatusKt.allGranted(permissionsList)) {
            DirectoryDetailActivity directoryDetailActivity = activity;
            int i = DirectoryDetailActivity.DEFAULT_VALUE;
            directoryDetailActivity.loadLastLocation();
        } else {
            Toast.makeText(activity, "Location permission denied", 0).show();
        }
        // Unregisters after either outcome, so later results never call this again.
        listener.remove(this);
    }
}
