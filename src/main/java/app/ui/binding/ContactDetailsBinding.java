/*
 * Groups the edit-profile contact and licence views: two cards, the address fields from postal
 * code to unit number, the email and mobile fields, a country picker, a licence number text and a
 * nested LicenceBinding. There is no inflate or bind. Whoever owns the views looks each one up and
 * passes it to the public constructor, which only stores them and checks nothing.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * The contact and driving-licence section of activity_edit_userprofile (the include
 * toolbar_edit_user_contact). EditPersonelInfoActivity builds it view by view.
 */
public final class ContactDetailsBinding implements ViewBinding {

    public final LinearLayoutCompat root;
    public final CardView cardviewEditContactDetail;
    public final CardView cardviewEditDrivingDetail;
    public final EditText postalCode;
    public final EditText blockNo;
    public final EditText buildingName;
    /**
     * This field is typed as a TextView, while the other address and contact inputs are EditText.
     */
    public final TextView drivingLicenseNo;
    public final EditText emailAddress;
    public final EditText floorLevel;
    public final EditText mobileNumber;
    public final EditText streetName;
    public final EditText unitNo;
    /**
     * This is a nested binding, so the driving-class views are reached through it rather than
     * through fields of this class.
     */
    public final LicenceBinding layoutDrivingClass;
    public final TextView selectCountry;

    public ContactDetailsBinding(LinearLayoutCompat root, CardView cardviewEditContactDetail, CardView cardviewEditDrivingDetail,
            EditText postalCode, EditText blockNo, EditText buildingName, TextView drivingLicenseNo, EditText emailAddress,
            EditText floorLevel, EditText mobileNumber, EditText streetName, EditText unitNo, LicenceBinding layoutDrivingClass,
            TextView selectCountry) {
        this.root = root;
        this.cardviewEditContactDetail = cardviewEditContactDetail;
        this.cardviewEditDrivingDetail = cardviewEditDrivingDetail;
        this.postalCode = postalCode;
        this.blockNo = blockNo;
        this.buildingName = buildingName;
        this.drivingLicenseNo = drivingLicenseNo;
        this.emailAddress = emailAddress;
        this.floorLevel = floorLevel;
        this.mobileNumber = mobileNumber;
        this.streetName = streetName;
        this.unitNo = unitNo;
        this.layoutDrivingClass = layoutDrivingClass;
        this.selectCountry = selectCountry;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
