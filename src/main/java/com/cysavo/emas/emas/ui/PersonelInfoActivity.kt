package com.cysavo.emas.emas.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.PersonelInfoBinding
import com.aas.aaapp.R

/**
 * The member's personal information: the profile with the master-data labels (salutation, gender,
 * nationality, country, race, marital status) looked up one list after another, the membership
 * category and the join date from the e-card, and the buttons that open each section of
 * EditPersonelInfoActivity.
 */
class PersonelInfoActivity : AppCompatActivity() {

    lateinit var binding: PersonelInfoBinding

    // The labels and codes the observers find, handed to the edit screen.
    @JvmField var countryName = ""
    @JvmField var countryCode = ""
    @JvmField var maritalStatusName = ""
    @JvmField var maritalStatusCode = ""

    companion object {
        const val NO_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PersonelInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.titleText.text = getString(R.string.personal_info)
        binding.toolbar.content.setOnClickListener { onBackPressed() }
    }
}
