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
    public final EditText edtCarPlateNo;
    public final ProgressBar progressbar;
    public final ToolbarSigninBinding toolbarSignin;
    public final TextView btnSave;
    public final TextView edtCarBrand;
    public final EditText edtCarModel;

    public ActivityAddNewCarBinding(ConstraintLayout root, EditText edtCarPlateNo, ProgressBar progressbar,
            ToolbarSigninBinding toolbarSignin, TextView btnSave, TextView edtCarBrand, EditText edtCarModel) {
        this.root = root;
        this.edtCarPlateNo = edtCarPlateNo;
        this.progressbar = progressbar;
        this.toolbarSignin = toolbarSignin;
        this.btnSave = btnSave;
        this.edtCarBrand = edtCarBrand;
        this.edtCarModel = edtCarModel;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
