/*
 * Holds the views of a form screen: three text inputs, three row layouts, four labels and a
 * progress bar under one ConstraintLayout root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FormBinding
    implements ViewBinding
{

    public final LinearLayoutCompat row2;
    public final LinearLayoutCompat row1;
    public final TextView label2;
    public final LinearLayoutCompat row3;
    public final TextView label1;
    public final ConstraintLayout root;
    public final TextView label4;
    public final EditText emailInput;
    public final EditText passwordInput;
    public final EditText confirmInput;
    public final TextView label3;
    public final ProgressBar progressBar;

    /**
     * The toolbar binding argument is accepted but not stored; every other argument is assigned to
     * its field as passed, with no null checks, so callers must supply them in this exact order.
     */
    public FormBinding(ConstraintLayout layout, EditText email, EditText password, EditText confirm, LinearLayoutCompat firstRow, LinearLayoutCompat secondRow, LinearLayoutCompat thirdRow, ProgressBar progress, ToolbarSigninBinding toolbarBinding, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel)
    {
        root = layout;
        emailInput = email;
        passwordInput = password;
        confirmInput = confirm;
        row1 = firstRow;
        row2 = secondRow;
        row3 = thirdRow;
        progressBar = progress;
        label1 = firstLabel;
        label2 = secondLabel;
        label3 = thirdLabel;
        label4 = fourthLabel;
    }


    @Override
    public final View getRoot()
    {
        return root;
    }
}
