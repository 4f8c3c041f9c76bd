package com.cysavo.emas.emas.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.liveData
import app.base.ActivityHost
import app.emas.clicks.DispatchClickListener
import app.listener.PersonelInfoCountryObserver
import app.listener.PersonelInfoOptionsObserver
import app.ui.binding.PersonelInfoBinding
import app.viewmodel.coroutines.CarListViewModel
import app.viewmodel.coroutines.SalutationListLoader
import app.viewmodel.coroutines.SigninViewModel
import app.viewmodel.coroutines.getMembershipECard
import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication
import kotlinx.coroutines.Dispatchers

/**
 * The member's personal information: the profile with the master-data labels (salutation, gender,
 * nationality, country, race, marital status) looked up one list after another, the membership
 * category and the join date from the e-card, and the buttons that open each section of
 * EditPersonelInfoActivity.
 */
class PersonelInfoActivity : ActivityHost() {

    lateinit var binding: PersonelInfoBinding
    val profileViewModel: SigninViewModel by viewModels()
    val carListViewModel: CarListViewModel by viewModels()

    // The labels and codes the observers find, handed to the edit screen.
    @JvmField var countryName = ""
    @JvmField var countryCode = ""
    @JvmField var maritalStatusName = ""
    @JvmField var maritalStatusCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PersonelInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.titleText.text = getString(R.string.personal_info)
        binding.toolbar.content.setOnClickListener { onBackPressed() }
        binding.editContact.setOnClickListener { openEditor("Contact") }
        binding.editPersonal.setOnClickListener { openEditor("personal_details") }
        binding.editDriving.setOnClickListener { openEditor("driving_details") }
        binding.renewMembership.setOnClickListener(DispatchClickListener(15, this))
        // The join date and the membership category come from the e-card.
        val token = MainApplication.getPreferences().getString("user_member_token", "")
        liveData(Dispatchers.IO) { getMembershipECard(token) }.observe(this, PersonelInfoCountryObserver(this, 0))
    }

    /**
     * Shown again each time the screen comes back, so an edit saved on EditPersonelInfoActivity
     * appears here; the labels are looked up again from salutation on.
     */
    override fun onResume() {
        super.onResume()
        val member = profileViewModel.getMemberInformation()
        binding.fullName.text = member?.fullName
        binding.membershipId.text = member?.membershipId
        binding.occupation.text = member?.occupation?.toString()
        binding.postalCode.text = member?.postalCode
        binding.blockNo.text = member?.blockHouseNo
        binding.streetName.text = member?.streetName
        binding.buildingName.text = member?.buildingName?.toString()
        binding.floorLevel.text = member?.floorLevel
        binding.unitNo.text = member?.unitNo
        binding.mobileNumber.text = member?.mobilePhone
        binding.emailAddress.text = member?.emailAddress
        val classes = listOf("2" to member?.driverLicense2, "2A" to member?.driverLicense2a, "2B" to member?.driverLicense2b,
            "3" to member?.driverLicense3, "3A" to member?.driverLicense3a, "4" to member?.driverLicense4,
            "4A" to member?.driverLicense4a, "4B" to member?.driverLicense4b, "5" to member?.driverLicense5)
        binding.drivingClasses.text = classes.filter { it.second == true }.joinToString(", ") { it.first }
        liveData(Dispatchers.IO) { SalutationListLoader.invoke(this) }.observe(this, PersonelInfoOptionsObserver(this, 0))
    }

    /** Opens the edit screen on one section, with the country and marital labels found here. */
    private fun openEditor(section: String) {
        val intent = Intent(this, EditPersonelInfoActivity::class.java)
        intent.putExtra("ScreenName", section)
        intent.putExtra("CountryName", countryName)
        intent.putExtra("CountryId", countryCode)
        intent.putExtra("MaritalName", maritalStatusName)
        intent.putExtra("MaritalId", maritalStatusCode)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}
