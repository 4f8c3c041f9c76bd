/*
 * Gathers the member details screen's views: the toolbar binding and progress bar, then name,
 * membership id, category and join date with a renew button. Three groups of value texts follow,
 * each ending in an edit button: personal details, contact address and details, and driving
 * classes. inflate creates the layout unattached. The private constructor fills every field by id
 * through RequiredViews.require under the root, with each field's declared type setting the result
 * type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.aas.aaapp.R;

/**
 * The binding of activity_personel_info: the member's details with the master-data labels, the
 * membership category and join date, and the edit and renew buttons.
 */
public final class PersonelInfoBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ToolbarSigninBinding toolbar;
    public final ProgressBar progressBar;
    public final TextView fullName;
    public final TextView membershipId;
    public final TextView membershipCategory;
    public final TextView joinDate;
    public final TextView renewMembership;
    public final TextView salutation;
    public final TextView genderText;
    public final TextView nationality;
    public final TextView raceText;
    public final TextView maritalStatus;
    public final TextView occupation;
    public final TextView editPersonal;
    public final TextView postalCode;
    public final TextView blockNo;
    public final TextView streetName;
    public final TextView buildingName;
    public final TextView floorLevel;
    public final TextView unitNo;
    public final TextView country;
    public final TextView mobileNumber;
    public final TextView emailAddress;
    public final TextView editContact;
    public final TextView drivingClasses;
    public final TextView editDriving;

    /**
     * Fields are filled in screen-section order: header data first, then the personal group ending
     * in editPersonal, the contact group ending in editContact, and driving classes ending in
     * editDriving. Every field is final, so a new field must also be assigned here.
     */
    private PersonelInfoBinding(ConstraintLayout root) {
        this.root = root;
        toolbar = ToolbarSigninBinding.bind(RequiredViews.require(root, R.id.toolbar_signin));
        // Every value field comes from an id ending in _value. The header texts and the edit and
        // renew buttons use ids without that suffix.
        progressBar = RequiredViews.require(root, R.id.progressbar);
        fullName = RequiredViews.require(root, R.id.txt_full_name);
        membershipId = RequiredViews.require(root, R.id.txt_membership_id);
        membershipCategory = RequiredViews.require(root, R.id.txt_membership_category);
        joinDate = RequiredViews.require(root, R.id.txt_join_date);
        renewMembership = RequiredViews.require(root, R.id.txt_renew_membership);
        // The personal group reads six values, from salutation through occupation, before its edit
        // button.
        salutation = RequiredViews.require(root, R.id.txt_salutation_value);
        genderText = RequiredViews.require(root, R.id.txt_gender_value);
        nationality = RequiredViews.require(root, R.id.txt_nationality_value);
        raceText = RequiredViews.require(root, R.id.txt_race_value);
        maritalStatus = RequiredViews.require(root, R.id.txt_marital_status_value);
        occupation = RequiredViews.require(root, R.id.txt_occupation_value);
        editPersonal = RequiredViews.require(root, R.id.txt_edit_personal);
        // The contact group holds nine values (the six address parts, country, mobile and email)
        // before editContact.
        postalCode = RequiredViews.require(root, R.id.txt_postal_code_value);
        blockNo = RequiredViews.require(root, R.id.txt_block_no_value);
        streetName = RequiredViews.require(root, R.id.txt_street_name_value);
        buildingName = RequiredViews.require(root, R.id.txt_building_name_value);
        floorLevel = RequiredViews.require(root, R.id.txt_floor_level_value);
        unitNo = RequiredViews.require(root, R.id.txt_unit_no_value);
        country = RequiredViews.require(root, R.id.txt_country_value);
        mobileNumber = RequiredViews.require(root, R.id.txt_mobile_number_value);
        emailAddress = RequiredViews.require(root, R.id.txt_email_address_value);
        editContact = RequiredViews.require(root, R.id.txt_edit_contact);
        drivingClasses = RequiredViews.require(root, R.id.txt_driving_classes_value);
        editDriving = RequiredViews.require(root, R.id.txt_edit_driving);
    }

    public static PersonelInfoBinding inflate(LayoutInflater inflater) {
        // The cast runs before any lookup, so a changed root type fails with ClassCastException
        // before the constructor starts.
        return new PersonelInfoBinding((ConstraintLayout) inflater.inflate(R.layout.activity_personel_info, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
