package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.aas.aaapp.R;

import androidx.viewbinding.ViewBindings;

/**
 * Keeps nine of the licence check boxes from a LinearLayoutCompat root.
 */
public final class LicenceBinding
    implements ViewBinding
{

    public final CheckBox licence3;
    public final CheckBox licence2a;
    public final CheckBox licence4;
    public final CheckBox licence5;
    public final CheckBox licence4a;
    public final CheckBox licence2;
    public final LinearLayoutCompat root;
    public final CheckBox licence3a;
    public final CheckBox licence4b;
    public final CheckBox licence2b;

    /**
     * Arguments map in order 2, 2a, 2b, 3, 3a, 4, 4a, 4b, 5. Reordering the call in bind would
     * silently swap boxes.
     */
    public LicenceBinding(LinearLayoutCompat linearlayoutcompat, CheckBox checkbox, CheckBox checkbox1, CheckBox checkbox2, CheckBox checkbox3, CheckBox checkbox4, CheckBox checkbox5, CheckBox checkbox6, CheckBox checkbox7, CheckBox checkbox8)
    {
        root = linearlayoutcompat;
        licence2 = checkbox;
        licence2a = checkbox1;
        licence2b = checkbox2;
        licence3 = checkbox3;
        licence3a = checkbox4;
        licence4 = checkbox5;
        licence4a = checkbox6;
        licence4b = checkbox7;
        licence5 = checkbox8;
    }

    /**
     * Lookups run in a fixed order, and id is set before each one, so the exception names the
     * first box not found. For example, if 2, 2a and 2b exist but 3 is missing, the message names
     * cb_licence_3. Eleven boxes are checked, and nine are kept.
     */
    public static LicenceBinding bind(View view)
    {
        int id = R.id.cb_licence_2;
        CheckBox checkbox = (CheckBox)ViewBindings.findChildViewById(view, R.id.cb_licence_2);
        if(checkbox != null)
        {
            id = R.id.cb_licence_2a;
            CheckBox checkbox1 = (CheckBox)ViewBindings.findChildViewById(view, R.id.cb_licence_2a);
            if(checkbox1 != null)
            {
                id = R.id.cb_licence_2b;
                CheckBox checkbox2 = (CheckBox)ViewBindings.findChildViewById(view, R.id.cb_licence_2b);
                if(checkbox2 != null)
                {
                    id = R.id.cb_licence_3;
                    CheckBox checkbox3 = (CheckBox)ViewBindings.findChildViewById(view, R.id.cb_licence_3);
                    if(checkbox3 != null)
                    {
                        id = R.id.cb_licence_3a;
                        CheckBox checkbox4 = (CheckBox)ViewBindings.findChildViewById(view, R.id.cb_licence_3a);
                        if(checkbox4 != null)
                        {
                            // These two boxes are required to exist but are not kept in the binding.
                            id = R.id.cb_licence_3c;
                            if((CheckBox)ViewBindings.findChildViewById(view, R.id.cb_licence_3c) != null)
                            {
                                id = R.id.cb_licence_3ca;
                                if((CheckBox)ViewBindings.findChildViewById(view, R.id.cb_licence_3ca) != null)
                                {
                                    id = R.id.cb_licence_4;
                                    CheckBox checkbox5 = (CheckBox)ViewBindings.findChildViewById(view, R.id.cb_licence_4);
                                    if(checkbox5 != null)
                                    {
                                        id = R.id.cb_licence_4a;
                                        CheckBox checkbox6 = (CheckBox)ViewBindings.findChildViewById(view, R.id.cb_licence_4a);
                                        if(checkbox6 != null)
                                        {
                                            id = R.id.cb_licence_4b;
                                            CheckBox checkbox7 = (CheckBox)ViewBindings.findChildViewById(view, R.id.cb_licence_4b);
                                            if(checkbox7 != null)
                                            {
                                                id = R.id.cb_licence_5;
                                                CheckBox checkbox8 = (CheckBox)ViewBindings.findChildViewById(view, R.id.cb_licence_5);
                                                // The view passed in must be a LinearLayoutCompat
                                                // for the constructor call's cast.
                                                if(checkbox8 != null)
                                                    return new LicenceBinding((LinearLayoutCompat)view, checkbox, checkbox1, checkbox2, checkbox3, checkbox4, checkbox5, checkbox6, checkbox7, checkbox8);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot()
    {
        return root;
    }
}
