package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a form with three inputs, three rows, four labels and a progress bar. getRoot returns
 * the root as passed.
 */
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
     * Arguments map in order: the edit texts go to email, password and confirm, and the text views
     * go to label1 to label4. The toolbar binding is accepted but not kept.
     */
    public FormBinding(ConstraintLayout constraintlayout, EditText edittext, EditText edittext1, EditText edittext2, LinearLayoutCompat linearlayoutcompat, LinearLayoutCompat linearlayoutcompat1, LinearLayoutCompat linearlayoutcompat2, ProgressBar progressbar, ToolbarSigninBinding toolbarsigninbinding, TextView textview, TextView textview1, TextView textview2, TextView textview3)
    {
        root = constraintlayout;
        emailInput = edittext;
        passwordInput = edittext1;
        confirmInput = edittext2;
        row1 = linearlayoutcompat;
        row2 = linearlayoutcompat1;
        row3 = linearlayoutcompat2;
        progressBar = progressbar;
        label1 = textview;
        label2 = textview1;
        label3 = textview2;
        label4 = textview3;
    }


    @Override
    public final View getRoot()
    {
        return root;
    }
}
