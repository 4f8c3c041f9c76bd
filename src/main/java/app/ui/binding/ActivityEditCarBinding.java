/*
 * Holds the edit-car screen's views. inflate builds the layout, looks up each child by id and
 * passes the views to the constructor, along with a binding for the included toolbar. getRoot
 * returns the inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aas.aaapp.R;

/**
 * Binding of activity_edit_car: the plate (registrationNo), the make picker text (colorText) and
 * the model (modelText).
 */
public final class ActivityEditCarBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ProgressBar progressBar;
    public final EditText registrationNo;
    /**
     * colorText is bound to the id txt_user_select_car_brand, and modelText, an EditText, is bound
     * to txt_user_select_car_model.
     */
    public final TextView colorText;
    public final EditText modelText;
    public final TextView btnSave;
    public final ToolbarSigninBinding toolbarSignin;

    public ActivityEditCarBinding(ConstraintLayout root, ProgressBar progressBar, EditText registrationNo,
            TextView colorText, EditText modelText, TextView btnSave, ToolbarSigninBinding toolbarSignin) {
        this.root = root;
        this.progressBar = progressBar;
        this.registrationNo = registrationNo;
        this.colorText = colorText;
        this.modelText = modelText;
        this.btnSave = btnSave;
        this.toolbarSignin = toolbarSignin;
    }

    public static ActivityEditCarBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must set the root as its
        // content. The cast requires the layout's top view to be a ConstraintLayout.
        View view = inflater.inflate(R.layout.activity_edit_car, null, false);
        // Arguments follow the constructor's order. The toolbar view is found first and then
        // wrapped by ToolbarSigninBinding.bind.
        return new ActivityEditCarBinding((ConstraintLayout) view, RequiredViews.require(view, R.id.progressbar),
                RequiredViews.require(view, R.id.edt_car_plate_no), RequiredViews.require(view, R.id.txt_user_select_car_brand),
                RequiredViews.require(view, R.id.txt_user_select_car_model), RequiredViews.require(view, R.id.txt_save_car),
                ToolbarSigninBinding.bind(RequiredViews.require(view, R.id.toolbar_signin)));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
