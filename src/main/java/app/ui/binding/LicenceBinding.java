/*
 * Binds a licence checklist laid out in a LinearLayoutCompat: bind looks up eleven checkboxes in a
 * fixed order and builds the binding from nine of them, keeping the view itself as root. The
 * lookups nest so each runs only if the previous one found its view; the first miss ends the chain
 * and throws a NullPointerException naming that view's resource. getRoot then returns the stored
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.aas.aaapp.R;

import androidx.viewbinding.ViewBindings;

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
     * Each box is stored under its matching field, so the argument order must match the order bind
     * passes them.
     */
    public LicenceBinding(LinearLayoutCompat layout, CheckBox box2, CheckBox box2a, CheckBox box2b, CheckBox box3, CheckBox box3a, CheckBox box4, CheckBox box4a, CheckBox box4b, CheckBox box5)
    {
        root = layout;
        licence2 = box2;
        licence2a = box2a;
        licence2b = box2b;
        licence3 = box3;
        licence3a = box3a;
        licence4 = box4;
        licence4a = box4a;
        licence4b = box4b;
        licence5 = box5;
    }

    /**
     * view must be the checklist's LinearLayoutCompat; a view of another type can pass every
     * lookup but fails with ClassCastException when the binding is built.
     */
    public static LicenceBinding bind(View view)
    {
        // id is updated before each lookup so that, on failure, it names the checkbox not found; a
        // missing cb_licence_3, for example, leaves id at R.id.cb_licence_3.
        int id = R.id.cb_licence_2;
        CheckBox box2 = (CheckBox)ViewBindings.findChildViewById(view, R.id.cb_licence_2);
        if(box2 != null)
        {
            id = R.id.cb_licence_2a;
            CheckBox box2a = (CheckBox)ViewBindings.findChildViewById(view, R.id.cb_licence_2a);
            if(box2a != null)
            {
                id = R.id.cb_licence_2b;
                CheckBox box2b = (CheckBox)ViewBindings.findChildViewById(view, R.id.cb_licence_2b);
                if(box2b != null)
                {
                    id = R.id.cb_licence_3;
                    CheckBox box3 = (CheckBox)ViewBindings.findChildViewById(view, R.id.cb_licence_3);
                    if(box3 != null)
                    {
                        id = R.id.cb_licence_3a;
                        CheckBox box3a = (CheckBox)ViewBindings.findChildViewById(view, R.id.cb_licence_3a);
                        if(box3a != null)
                        {
                            // These two boxes are required to exist but are not kept in the binding.
                            id = R.id.cb_licence_3c;
                            if((CheckBox)ViewBindings.findChildViewById(view, R.id.cb_licence_3c) != null)
                            {
                                id = R.id.cb_licence_3ca;
                                if((CheckBox)ViewBindings.findChildViewById(view, R.id.cb_licence_3ca) != null)
                                {
                                    id = R.id.cb_licence_4;
                                    CheckBox box4 = (CheckBox)ViewBindings.findChildViewById(view, R.id.cb_licence_4);
                                    if(box4 != null)
                                    {
                                        id = R.id.cb_licence_4a;
                                        CheckBox box4a = (CheckBox)ViewBindings.findChildViewById(view, R.id.cb_licence_4a);
                                        if(box4a != null)
                                        {
                                            id = R.id.cb_licence_4b;
                                            CheckBox box4b = (CheckBox)ViewBindings.findChildViewById(view, R.id.cb_licence_4b);
                                            if(box4b != null)
                                            {
                                                id = R.id.cb_licence_5;
                                                CheckBox box5 = (CheckBox)ViewBindings.findChildViewById(view, R.id.cb_licence_5);
                                                // The binding is built only when all eleven lookups
                                                // succeed, with the nine kept boxes in constructor
                                                // order.
                                                if(box5 != null)
                                                    return new LicenceBinding((LinearLayoutCompat)view, box2, box2a, box2b, box3, box3a, box4, box4a, box4b, box5);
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
        // getResourceName turns the numeric id into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot()
    {
        return root;
    }
}
