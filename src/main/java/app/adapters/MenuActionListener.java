/*
 * Another shared click listener, in which action picks the handler and host and target supply its
 * objects, cast on click. Action 0 passes a tapped DirectoryListModel to
 * DirectoryAdapter.onItemClick. Action 1 closes a dialog and starts single sign-on logout from
 * UserProfileFragment. Action 2 closes a dialog and requests coarse and fine location permission
 * for DirectoryDetailActivity. Any other value handles the drawer's profile entry, which opens the
 * profile screen or sign-in depending on the stored user type.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;

import app.listener.LocationPermissionCallback;
import app.emas.observers.MemberResultObserver;
import app.ui.binding.NavDrawerBinding;
import app.ui.click.UserProfileFragment;


import com.aas.aaapp.R;
import com.cysavo.emas.emas.MainApplication;
import com.cysavo.emas.emas.models.DirectoryListModel;
import com.cysavo.emas.emas.ui.DirectoryDetailActivity;
import com.cysavo.emas.emas.ui.MainActivity;
import com.cysavo.emas.emas.ui.SigninActivity;

import com.fondesa.kpermissions.extension.PermissionsBuilderKt;
import com.fondesa.kpermissions.request.PermissionRequest;

import kotlin.jvm.internal.Intrinsics;

public final class MenuActionListener implements View.OnClickListener {

    /**
     * Any value other than 0, 1 or 2 runs the drawer profile branch.
     */
    public final int action;
    public final Object host;
    public final Object target;

    public MenuActionListener(int action, Object host, Object target) {
        this.action = action;
        this.host = host;
        this.target = target;
    }

    @Override public void onClick(View it) {
        switch (action) {
            case 0: {
                DirectoryAdapter adapter = (DirectoryAdapter) host;
                DirectoryListModel directory = (DirectoryListModel) target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                adapter.onItemClick.invoke(directory);
                return;
            }
            case 1: {
                AlertDialog alertDialog = (AlertDialog) host;
                UserProfileFragment fragment = (UserProfileFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                alertDialog.dismiss();
                // Logout takes the stored login_web preference, which defaults to empty.
                // String.valueOf turns a null into the text "null".
                String loginWeb = String.valueOf(MainApplication.Companion.getPreferences().getString("login_web", ""));
                LiveData data = fragment.viewModel.getValue().singleSignOnLogout(loginWeb);
                // Observed with the fragment's view lifecycle, so delivery stops once the
                // fragment's view is destroyed.
                data.observe(fragment.getViewLifecycleOwner(), new MemberResultObserver(1, fragment));
                return;
            }
            case 2: {
                AlertDialog alertDialog = (AlertDialog) host;
                DirectoryDetailActivity activity = (DirectoryDetailActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                alertDialog.dismiss();
                // Builds one request covering both location permissions.
                PermissionRequest locationPermission = PermissionsBuilderKt.permissionsBuilder(activity,
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION").build();
                LocationPermissionCallback callback = new LocationPermissionCallback(locationPermission, activity);
                // The callback is registered before send(), so the outcome of the request reaches
                // LocationPermissionCallback.
                locationPermission.addListener(callback);
                locationPermission.send();
                return;
            }
            default: {
                MainActivity mainActivity = (MainActivity) host;
                NavDrawerBinding drawerEntry = (NavDrawerBinding) target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(drawerEntry, "$this_with");
                mainActivity.highlightMenuItem(drawerEntry.profileTitle, drawerEntry.profileIcon);
                // Case-sensitive match: only the exact stored text "Normal User" opens
                // UserProfileFragment. Any other or missing value goes to sign-in.
                if (kotlin.text.StringsKt.equals(MainApplication.Companion.getPreferences().getString("sign_in_user_type", ""), "Normal User", false)) {
                    mainActivity.loadFragment(new UserProfileFragment());
                } else {
                    mainActivity.startActivity(new Intent(mainActivity, SigninActivity.class));
                    // The slide animation applies to the sign-in transition just started. finish()
                    // then removes MainActivity so back does not return to it.
                    mainActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    mainActivity.finish();
                }
                return;
            }
        }
    }
}
