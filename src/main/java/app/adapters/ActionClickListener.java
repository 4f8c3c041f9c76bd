/*
 * Dispatches a click on the integer action fixed at construction, casting owner and item to the
 * types each branch needs. Action 0 hands a home menu item to its HomeMenuAdapter's onItemClick
 * callback. Action 1 closes a dialog and moves from ChangePasswordActivity to MainActivity. Any
 * other value highlights a drawer entry in MainActivity and loads a HighwayFragment. A listener
 * built with a mismatched owner or item throws ClassCastException only when it is clicked.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import app.ui.binding.NavDrawerBinding;
import app.ui.click.HighwayFragment;

import com.aas.aaapp.R;
import com.cysavo.emas.emas.models.HomeMenuModel;
import com.cysavo.emas.emas.ui.ChangePasswordActivity;
import com.cysavo.emas.emas.ui.MainActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object item;

    public ActionClickListener(int action, Object owner, Object item) {
        this.action = action;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                HomeMenuAdapter adapter = (HomeMenuAdapter) this.owner;
                HomeMenuModel menuItem = (HomeMenuModel) this.item;
                adapter.onItemClick.invoke(menuItem);
                return;
            case 1:
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) this.owner;
                ChangePasswordActivity activity = (ChangePasswordActivity) this.item;
                // Dismissing first closes the dialog while its activity is still alive.
                dialog.dismiss();
                activity.startActivity(new Intent(activity, MainActivity.class));
                // The transition override comes right after startActivity so that it applies to
                // that launch. finish then removes the password screen from the back stack.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                activity.finish();
                return;
            default:
                // Any action other than 0 or 1 lands here and needs a MainActivity owner and a
                // NavDrawerBinding item.
                MainActivity mainActivity = (MainActivity) this.owner;
                NavDrawerBinding drawerEntry = (NavDrawerBinding) this.item;
                int i2 = MainActivity.DEFAULT_FLAGS;
                mainActivity.highlightMenuItem(drawerEntry.highwayTitle, drawerEntry.highwayIcon);
                mainActivity.loadFragment(new HighwayFragment());
                return;
        }
    }
}
