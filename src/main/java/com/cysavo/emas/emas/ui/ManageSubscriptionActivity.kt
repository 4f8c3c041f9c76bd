/*
 * Fills the six consent switches from the member's stored consent. onCreate wires the toolbar and
 * save taps to shared listeners, reads the member token from preferences, and starts a LiveData
 * that runs getSubscriptionList on the IO dispatcher. Each emission goes to showSubscriptions,
 * which first updates the loading state through setLoading and then copies the first result onto
 * the switches.
 */
package com.cysavo.emas.emas.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import app.api.network.ApiResponse
import app.adapters.ScreenClickListener
import app.api.network.ResourceStatus
import app.emas.clicks.DispatchClickListener
import app.base.ActivityHost
import app.ui.binding.ManageSubscriptionBinding
import app.viewmodel.coroutines.SigninViewModel
import app.viewmodel.coroutines.getSubscriptionList
import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication
import com.cysavo.emas.emas.models.SubscriptionListModel
import kotlinx.coroutines.Dispatchers

/**
 * The member's six marketing-consent switches: loaded from member/subscription/get, saved with
 * member/subscription/update.
 */
class ManageSubscriptionActivity : ActivityHost() {

    /**
     * Set in onCreate before any observer is attached, so showSubscriptions and setLoading can
     * read it only after that point.
     */
    lateinit var binding: ManageSubscriptionBinding
    // A field, so DispatchClickListener can read it for the save call.
    @JvmField val viewModel: Lazy<SigninViewModel> = viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ManageSubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.titleText.text = getString(R.string.manage_subscription)
        binding.toolbar.content.setOnClickListener(ScreenClickListener(11, this))
        binding.saveButton.setOnClickListener(DispatchClickListener(12, this))
        val token = MainApplication.getPreferences().getString("user_member_token", "")
        // The LiveData is built inside onCreate, so each time the activity is recreated it fetches
        // the list again.
        liveData(Dispatchers.IO) { getSubscriptionList(token) }.observe(this, Observer { showSubscriptions(it) })
    }

    /** The member's stored consents, first result only, on the six switches. */
    private fun showSubscriptions(response: ApiResponse<SubscriptionListModel?>) {
        // This runs on every emission, so a later SUCCESS or ERROR emission turns save back on
        // even when it carries no data.
        setLoading(response.status == ResourceStatus.LOADING)
        // A missing or empty result list returns here, leaving the switches in their layout state.
        val consent = response.data?.results?.firstOrNull() ?: return
        // The "== true" check turns both null and false into an unchecked switch.
        binding.directMailSwitch.isChecked = consent.allowDirectMail == true
        binding.phoneCallSwitch.isChecked = consent.allowPhoneCall == true
        binding.smsSwitch.isChecked = consent.allowSms == true
        binding.emailSwitch.isChecked = consent.allowEmail == true
        binding.aaConnectionSwitch.isChecked = consent.aaConnectionSubscription == true
        binding.insuranceSwitch.isChecked = consent.allowInsurance == true
    }

    /** While loading, the progress bar shows and the save button takes no taps. */
    override fun setLoading(loading: Boolean) {
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        binding.saveButton.isEnabled = !loading
    }
}
