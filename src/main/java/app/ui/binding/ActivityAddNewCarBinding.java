/*
 * Holds the add-car screen's views, which are passed in already found. The constructor copies each
 * into a final field, and getRoot returns root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_add_new_car; AddNewCarActivity looks the views up and builds it. */
public final class ActivityAddNewCarBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final EditText edtCarNumber;
    public final ProgressBar progressBar;
    public final ToolbarSigninBinding toolbarSignin;
    public final TextView btnSave;
    /**
     * edtCarMake is a TextView, unlike the number and model fields, which are EditTexts, so code
     * using it gets only TextView methods.
     */
    public final TextView edtCarMake;
    public final EditText edtCarModel;

    /**
     * The parameter progressbar, spelled in lowercase, fills the field progressBar.
     */
    public ActivityAddNewCarBinding(ConstraintLayout root, EditText edtCarNumber, ProgressBar progressbar,
            ToolbarSigninBinding toolbarSignin, TextView btnSave, TextView edtCarMake, EditText edtCarModel) {
        this.root = root;
        this.edtCarNumber = edtCarNumber;
        this.progressBar = progressbar;
        this.toolbarSignin = toolbarSignin;
        this.btnSave = btnSave;
        this.edtCarMake = edtCarMake;
        this.edtCarModel = edtCarModel;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
