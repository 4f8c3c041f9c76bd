/*
 * Builds a profile-editing screen that covers contact details, driving licence classes and
 * personal details, and shows only the part the caller asks for. onCreate inflates the layout,
 * looks up each view with requireChild and wraps the views in binding objects. It then chooses the
 * visible cards from the "ScreenName" extra, starts country and marital-status list loads when a
 * network is available, fills the fields from the member record in profileViewModel, and attaches
 * click listeners. The listener and observer objects get the activity itself, so its public lists,
 * ids and adapters form state shared with those classes. setLoading locks the save control during
 * work, and showSuccessDialog closes the screen three seconds after success.
 */
package com.cysavo.emas.emas.ui

import app.adapters.DialogListAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ActivityHost
import app.callback.ResourceObserver
import app.ui.click.ActionClickListener
import app.ui.click.ScreenActionClickListener
import click.DatePickerClickListener
import com.aas.aaapp.R
import com.cysavo.emas.emas.models.MemberInformationLoginModel
import app.emas.clicks.ViewClickHandler
import app.listener.OccupationPickerClickListener
import app.emas.observers.MemberResultObserver
import app.utils.ViewUtils
import app.viewmodel.coroutines.CarListViewModel
import app.viewmodel.coroutines.CountryListLoader
import app.viewmodel.coroutines.MaritalStatusListLoader
import app.viewmodel.coroutines.SigninViewModel
import app.ui.binding.PersonalDetailsBinding
import app.ui.binding.LicenceBinding
import app.ui.binding.MainBinding
import app.ui.binding.ContactDetailsBinding
import app.ui.binding.ToolbarSigninBinding

/**
 * Looks up a descendant view by id below this view. If the id is not there, it throws a
 * NullPointerException that names the resource, so a layout that lacks a view fails at once in
 * onCreate instead of at a later click or setText.
 */
private fun <T : View> View.requireChild(id: Int): T {
    @Suppress("UNCHECKED_CAST")
    return findViewById<T>(id) ?: throw NullPointerException(
        "Missing required view with ID: " + resources.getResourceName(id))
}

/**
 * Holds the edit-profile screen. Every lateinit binding is assigned in onCreate before
 * setContentView, so no method that touches a binding may run before onCreate.
 */
class EditPersonelInfoActivity : ActivityHost() {
    /**
     * setLoading reads binding.progressBar and binding.titleText, so calling it before onCreate
     * assigns this throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MainBinding
    private lateinit var toolbarBinding: ToolbarSigninBinding
    lateinit var personalDetailsBinding: PersonalDetailsBinding
    lateinit var contactDetailsBinding: ContactDetailsBinding
    lateinit var drivingLicenceBinding: LicenceBinding
    lateinit var dialogListAdapter: DialogListAdapter
    // The country picker's codes (countryCodes) and names (countryList), filled by MemberResultObserver 6.
    var countryCodes = ArrayList<String>()
    private var nationalityList = ArrayList<String>()
    /**
     * Stays empty unless a network was available in onCreate, because that is the only place it is
     * filled.
     */
    var occupationList = ArrayList<String>()
    var occupationOptions = ArrayList<String>()
    var countryList = ArrayList<String>()
    // The marital picker's codes and names, filled by ResourceObserver 6.
    @JvmField var maritalStatusKeys = ArrayList<String>()
    @JvmField var maritalStatusValues = ArrayList<String>()
    /**
     * viewModels() creates this lazily, scoped to the activity, so the same instance survives
     * configuration changes and serves all three member-record reads in onCreate.
     */
    val profileViewModel: SigninViewModel by viewModels()
    private val personalInfoViewModel: CarListViewModel by viewModels()
    /**
     * Starts empty and holds the member record's occupation text only when the record has one.
     */
    @JvmField var occupationText = ""
    /**
     * Set from the "CountryId" intent extra in onCreate.
     */
    @JvmField var countryId = ""
    private var countryName = ""
    private var maritalName = ""
    /**
     * Set from the "MaritalId" intent extra in onCreate, with the same null-to-"null" conversion
     * as countryId.
     */
    @JvmField var maritalId = ""

    lateinit var occupationDialogListAdapter: DialogListAdapter
    lateinit var maritalStatusDialogListAdapter: DialogListAdapter
    private var nationalityAdapter: DialogListAdapter? = null

    /**
     * Shows a modal success view and then closes the activity. The dismiss and finish run on the
     * main looper whether or not the user is still looking at the dialog.
     */
    fun showSuccessDialog() {
        val inflater = this.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_profile_success, null)
        val builder = AlertDialog.Builder(this, R.style.CustomAlertDialog)
        builder.setView(dialogView)
        // show() both builds and displays the dialog and returns it, so the outside-touch setting
        // below applies to the dialog that is already on screen.
        val alertDialog: AlertDialog = builder.show()
        // Only taps outside the dialog are blocked. The dialog stays cancelable, so the back key
        // can still dismiss it before the timer fires.
        alertDialog.setCanceledOnTouchOutside(false)
        // Close the dialog and the screen after three seconds
        Handler(Looper.getMainLooper()).postDelayed({
            alertDialog.dismiss()
            finish()
        }, 3000)
    }

    /**
     * Switches the screen between busy and idle. While busy, the save control at binding.titleText
     * is disabled and greyed, so its ActionClickListener cannot fire again until loading ends.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            binding.progressBar.visibility = View.VISIBLE
            binding.titleText.isEnabled = false
            binding.titleText.setBackgroundResource(R.drawable.bg_round_disable)
        } else {
            binding.progressBar.visibility = View.GONE
            binding.titleText.isEnabled = true
            binding.titleText.setBackgroundResource(R.drawable.bg_round_dark_black)
        }
    }

    companion object {
        const val NO_REQUEST_CODE = 0
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Applies the slide-left-in, slide-right-out pair to this exit, so going back animates the
        // opposite way from a forward slide.
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        this.finish()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates with no parent and without attaching, so every lookup below runs on a detached
        // tree. setContentView only attaches it after all bindings are built.
        val rootView = layoutInflater.inflate(R.layout.activity_edit_userprofile, null, false)

        // Look up every view of the layout, failing on the first one that is missing
        val rootLayout = rootView as ConstraintLayout
        val progressBar: ProgressBar = rootView.requireChild(R.id.progressbar)
        val rltEditUserContact: RelativeLayout = rootView.requireChild(R.id.rlt_edit_user_contact)
        val rltEditUserPersonal: RelativeLayout = rootView.requireChild(R.id.rlt_edit_user_personal)

        // The contact, address and licence views are searched only inside this included view, so
        // their ids must live within it and not elsewhere in the root.
        val contactView = rootView.requireChild<View>(R.id.toolbar_edit_user_contact)
        val contactDetailCard = contactView.requireChild<CardView>(R.id.cardview_edit_contact_detail)
        val drivingDetailCard: CardView = contactView.requireChild<CardView>(R.id.cardview_edit_driving_detail)

        val postalCode: EditText = contactView.requireChild<EditText>(R.id.edt_postal_code)
        val blockNo: EditText = contactView.requireChild<EditText>(R.id.edt_user_block_no)
        val buildingName: EditText = contactView.requireChild<EditText>(R.id.edt_user_building_name)

        val licClass = contactView.requireChild<TextView>(R.id.edt_user_driving_license_class)
        val drivingLicenseNo =  contactView.requireChild<TextView>(R.id.edt_user_driving_license_no)
        val emailAddress: EditText = contactView.requireChild<EditText>(R.id.edt_user_email_address)
        val floorLevel = contactView.requireChild<EditText>(R.id.edt_user_floor_level)
        val mobileNo: EditText = contactView.requireChild<EditText>(R.id.edt_user_mobile_number)
        val streetName: EditText = contactView.requireChild<EditText>(R.id.edt_user_street_name)
        val unitNo: EditText = contactView.requireChild<EditText>(R.id.edt_user_unit_no)
        val errorInvalidPostcode = contactView.requireChild<ImageView>(R.id.img_error_invalid_postcode)

        val drivingClassView = contactView.requireChild<View>(R.id.layout_driving_class)
        // Binds the licence-class sub-layout separately, and the result is handed to
        // ContactDetailsBinding as one of its parts.
        val  licenceBinding = LicenceBinding.bind(drivingClassView)

        val txtContactDetails = contactView.requireChild<TextView>(R.id.txt_contact_details)
        val txtCountry = contactView.requireChild<TextView>(R.id.txt_country)

        val txtDrivingDetails =  contactView.requireChild<TextView>(R.id.txt_driving_details)
        val txtErrorInvalidPostcode =  contactView.requireChild<TextView>(R.id.txt_error_invalid_postcode)
        val txtSearchPostalCode = contactView.requireChild<TextView>(R.id.txt_search_postal_code)
        val txtUserBlockNo = contactView.requireChild<TextView>(R.id.txt_user_block_no)
        val txtUserBuildingName = contactView.requireChild<TextView>(R.id.txt_user_building_name)
        val txtUserDrivingLicenseClass = contactView.requireChild<TextView>(R.id.txt_user_driving_license_class)
        val txtUserDrivingLicenseNo = contactView.requireChild<TextView>(R.id.txt_user_driving_license_no)

        val txtUserEmailAddress = contactView.requireChild<TextView>(R.id.txt_user_email_address)
        val txtUserFloorLevel = contactView.requireChild<TextView>(R.id.txt_user_floor_level)
        val txtUserMobileNumber = contactView.requireChild<TextView>(R.id.txt_user_mobile_number)
        val txtSelectCountry =  contactView.requireChild<TextView>(R.id.txt_user_select_country)
        val txtUserStreetName= contactView.requireChild<TextView>(R.id.txt_user_street_name)
        val txtUserSurname= contactView.requireChild<TextView>(R.id.txt_user_surname)
        val txtUserUnitNo = contactView.requireChild<TextView>(R.id.txt_user_unit_no)

        // The constructor arguments are positional, so their order must match the
        // ContactDetailsBinding parameters exactly. A swapped pair of EditTexts would compile but
        // fill the wrong fields.
        val contactBinding = ContactDetailsBinding(contactView as
                LinearLayoutCompat,contactDetailCard,
            drivingDetailCard, postalCode,blockNo,
            buildingName,drivingLicenseNo,emailAddress,
            floorLevel,mobileNo,streetName,
            unitNo,licenceBinding,txtSelectCountry)



        val personalView = rootView.requireChild<View>(R.id.toolbar_edit_user_personal)
        val cardviewLoginDetails: CardView? = personalView.requireChild<CardView>(R.id.cardview_login_details)
        val personalLayout = personalView as ConstraintLayout
        val edtUserFirstmame: TextView? = personalView.requireChild<TextView>(R.id.edt_user_firstmame)
        val edtUserNric = personalView.requireChild<TextView>(R.id.edt_user_nric)
        val edtUserSurname = personalView.requireChild<TextView>(R.id.edt_user_surname)
        val radiogroupGender: RadioGroup? = personalView.requireChild<RadioGroup>(R.id.radiogroup_gender)
        val radiogroupSalutation:RadioGroup =  personalView.requireChild<RadioGroup>(R.id.radiogroup_salutation)
        val rbDr = personalView.requireChild<RadioButton>(R.id.rb_dr)
        val rbFemale = personalView.requireChild<RadioButton>(R.id.rb_female)
        val rbMale = personalView.requireChild<RadioButton>(R.id.rb_male)

        val rbMdm = personalView.requireChild<RadioButton>(R.id.rb_mdm)
        val rbMR = personalView.requireChild<RadioButton>(R.id.rb_mr)

        val rbMRS =  personalView.requireChild<RadioButton>(R.id.rb_mrs)
        val rbMS= personalView.requireChild<RadioButton>(R.id.rb_ms)

        val txtDob = personalView.requireChild<TextView>(R.id.txt_dob)
        val txtGender = personalView.requireChild<TextView>(R.id.txt_gender)
        val txtMaritalStatus = personalView.requireChild<TextView>(R.id.txt_marital_status)
        val txtNationality = personalView.requireChild<TextView>(R.id.txt_nationality)

        val txtPersonalDetails = personalView.requireChild<TextView>(R.id.txt_personal_details)
        val txtSalutation = personalView.requireChild<TextView>(R.id.txt_salutation)

        val txtSelectDob = personalView.requireChild<TextView>(R.id.txt_select_dob)
        val txtUserFirstname =  personalView.requireChild<TextView>(R.id.txt_user_firstname)
        val txtUserNric =  personalView.requireChild<TextView>(R.id.txt_user_nric)
        val txtUserOccupation= personalView.requireChild<TextView>(R.id.txt_user_occupation)

        val txtUserSelectMaritalStatus =  personalView.requireChild<TextView>(R.id.txt_user_select_marital_status)
        val txtUserSelectNationality =  personalView.requireChild<TextView>(R.id.txt_user_select_nationality)
        val txtUserSelectOccupation= personalView.requireChild<TextView>(R.id.txt_user_select_occupation)
        val txtPersonalSurname = personalView.requireChild<TextView>(R.id.txt_user_surname)

        // Passes the date-of-birth, marital-status and occupation selector views in that order.
        // These are the views that later receive the member data and click listeners through
        // personalDetailsBinding.
        val personalBinding = PersonalDetailsBinding(personalLayout,
            txtSelectDob,
            txtUserSelectMaritalStatus,
            txtUserSelectOccupation)
        val toolbarView = rootView.requireChild<View>(R.id.toolbar_signin)
        val toolbar = ToolbarSigninBinding.bind(toolbarView)
        val txtSaveProfile = rootView.requireChild<TextView>(R.id.txt_save_profile)

        // Positional as well. The order must match MainBinding, whose titleText, progressBar and
        // footer and header layouts are used in setLoading and in the screen selection below.
        binding = MainBinding(rootLayout, progressBar, rltEditUserContact, rltEditUserPersonal, contactBinding,
            personalBinding, toolbar, txtSaveProfile)
        toolbarBinding = toolbar
        personalDetailsBinding = personalBinding
        contactDetailsBinding = contactBinding
        // Taken from the contact binding and not rebuilt, so the licence checkboxes filled later
        // are the ones inside the contact view.
        drivingLicenceBinding = contactBinding.layoutDrivingClass
        setContentView(binding.root)
        ViewUtils.setStatusBarColor(this,R.color.color_primary)
        toolbarBinding.titleText.text=getString(R.string.edit_profile)
        toolbarBinding.content.setOnClickListener(OccupationPickerClickListener(this, 1))
        // May be null when the caller passes no extra. The branch below treats null like any
        // unknown value.
        var screenName = intent.getStringExtra("ScreenName")
        // If the extra is missing, calling toString() on the null String? gives the text "null",
        // and that text is later shown in the country field.
        countryName = intent.getStringExtra("CountryName").toString()
        countryId = intent.getStringExtra("CountryId").toString()

        maritalName = intent.getStringExtra("MaritalName").toString()
        maritalId = intent.getStringExtra("MaritalId").toString()

        // The match is case-sensitive. "Contact" shows only the contact card. "personal_details"
        // shows the footer, hides the header and leaves both cards as the layout sets them. Any
        // other value, including null (null.equals("Contact") is false), shows only the driving
        // card. For example, "contact" in lower case falls through to the driving-licence view.
        if (screenName.equals("Contact", false)) {
            ViewUtils.hide(binding.footerLayout)
            ViewUtils.show(binding.headerLayout)
            ViewUtils.show(contactDetailsBinding.cardviewEditContactDetail)
            ViewUtils.hide(contactDetailsBinding.cardviewEditDrivingDetail)
        } else if (!screenName.equals("personal_details", false)) {
            ViewUtils.hide(binding.footerLayout)
            ViewUtils.show(binding.headerLayout)
            ViewUtils.hide(contactDetailsBinding.cardviewEditContactDetail)
            ViewUtils.show(contactDetailsBinding.cardviewEditDrivingDetail)
        } else {
            ViewUtils.show(binding.footerLayout)
            ViewUtils.hide(binding.headerLayout)
        }


        // When offline, the occupation list stays empty and no country request is made. The
        // marital check below is separate, so the two results can differ if connectivity changes
        // between them.
        if (ViewUtils.isNetworkAvailable(this)) {
            occupationList = arrayListOf("Accounting/Finance", "Advertising/Public Relations", "Aerospace/Aviation",
                "Arts/Entertainment/Publishing", "Automotive", "Banking/Mortgage", "Business Development",
                "Business Opportunity", "Clerical/Administrative", "Construction/Facilities", "Consumer Goods",
                "Customer Service", "Education/Training", "Energy/Utilities", "Engineering", "Government/Military",
                "Green", "Healthcare", "Hospitality/Travel", "Human Resources", "Installation/Maintenance",
                "Insurance", "Internet", "Job Search Aids", "Law Enforcement/Security", "Legal",
                "Management/Executive", "Manufacturing/Operations", "Marketing", "Non-Profit/Volunteer",
                "Pharmaceutical/Biotech", "Professional Services", "QA/Quality Control", "Real Estate",
                "Restaurant/Food Service", "Retail", "Sales", "Science/Research", "Skilled Labor", "Technology",
                "Telecommunications", "Transportation/Logistics", "Other")
            // This assigns the same list instance, not a copy. Any change made through
            // occupationOptions is also seen through occupationList.
            occupationOptions = occupationList
            // Load the country list in the background and observe the result
            personalInfoViewModel.run {
                getCountryList()
            }.observe(this, MemberResultObserver(6, this))

        }


        if (ViewUtils.isNetworkAvailable(this)) {
            // Load the marital status list in the background and observe the result
            personalInfoViewModel.run {
                getMaritalStatusList()
            }.observe(this, ResourceObserver(6, this))
        }

        // Reads the member record kept by the view model synchronously. If no record exists, the
        // occupation and marital fields keep their layout text.
        val memberResult: MemberInformationLoginModel.Result? = profileViewModel.getMemberInformation()
        if(memberResult != null) {
            // Only a non-null occupation is shown and kept in occupationText, so a missing
            // occupation leaves occupationText as "".
            if (memberResult.occupation != null) {
                personalDetailsBinding.occupation.text = memberResult.occupation.toString()
                occupationText = memberResult.occupation.toString()
            }
            // The marital text comes from the "MaritalName" extra, not from the member record, so
            // it can be "null" when the extra is absent.
            personalDetailsBinding.maritalStatus.text = maritalName
        }


        val contactResult: MemberInformationLoginModel.Result? = profileViewModel.getMemberInformation()
        if(contactResult != null) {
            contactDetailsBinding.postalCode.setText(contactResult.postalCode)
            contactDetailsBinding.blockNo.setText(contactResult.blockHouseNo)
            contactDetailsBinding.streetName.setText(contactResult.streetName)
            contactDetailsBinding.mobileNumber.setText(contactResult.mobilePhone)
            // The country field uses the intent's countryName, not a value from the member record.
            contactDetailsBinding.selectCountry.setText(countryName)
            // The licence-number field is filled from the record's idNumber.
            contactDetailsBinding.drivingLicenseNo.setText(contactResult.idNumber)
            contactDetailsBinding.emailAddress.setText(contactResult.emailAddress)

            // These three optional address parts are written only when present, so a null value
            // leaves the field's layout default rather than the text "null".
            if (contactResult.buildingName != null)
                contactDetailsBinding.buildingName.setText(contactResult.buildingName.toString())
            if (contactResult.floorLevel != null)
                contactDetailsBinding.floorLevel.setText(contactResult.floorLevel.toString())
            if (contactResult.unitNo != null)
                contactDetailsBinding.unitNo.setText(contactResult.unitNo.toString())
        }



        val licenceResult: MemberInformationLoginModel.Result? = profileViewModel.getMemberInformation()
        if(licenceResult != null) {

            // Each licence flag is compared with true, so a null flag counts as unchecked. For
            // example, driverLicense2a = null leaves licence2a cleared.
            drivingLicenceBinding.licence2.isChecked=licenceResult.driverLicense2 == true
            drivingLicenceBinding.licence2a.isChecked=licenceResult.driverLicense2a == true
            drivingLicenceBinding.licence2b.isChecked=licenceResult.driverLicense2b == true
            drivingLicenceBinding.licence3.isChecked=licenceResult.driverLicense3 == true
            drivingLicenceBinding.licence3a.isChecked=licenceResult.driverLicense3a == true
            drivingLicenceBinding.licence4.isChecked=licenceResult.driverLicense4 == true
            drivingLicenceBinding.licence4a.isChecked=licenceResult.driverLicense4a == true
            drivingLicenceBinding.licence4b.isChecked=licenceResult.driverLicense4b == true
            drivingLicenceBinding.licence5.isChecked=licenceResult.driverLicense5 == true
        }


        // The country field opens its picker through ViewClickHandler, which gets the activity and
        // can read countryList and countryCodes.
        contactDetailsBinding.selectCountry.setOnClickListener(
            ViewClickHandler(
                4,
                this
            )
        )

        // The occupation field uses the same picker listener class as the toolbar content, with 0
        // here and 1 for the toolbar.
        personalDetailsBinding.occupation.setOnClickListener(
            OccupationPickerClickListener(
                this, 0,
            ))

        personalDetailsBinding.maritalStatus.setOnClickListener(
            ScreenActionClickListener(this,
                5 ))


        // The save control's listener gets screenName along with the activity, so it receives the
        // same value that chose the visible cards above, null included.
        binding.titleText.setOnClickListener(
            (ActionClickListener(
                1,
                screenName,
                this
            )))

        // The date-of-birth field gets a listener built only from 1, without a reference to this
        // activity.
        personalDetailsBinding.dob.setOnClickListener(
            DatePickerClickListener(1)
        )


    }
}
