package com.cysavo.emas.emas.ui

import android.os.Bundle
import android.view.View
import app.base.ActivityHost
import app.ui.binding.ManageSubscriptionBinding
import com.aas.aaapp.R

/**
 * The member's six marketing-consent switches: loaded from member/subscription/get, saved with
 * member/subscription/update.
 */
class ManageSubscriptionActivity : ActivityHost() {

    lateinit var binding: ManageSubscriptionBinding

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ManageSubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.titleText.text = getString(R.string.manage_subscription)
    }

    /** While loading, the progress bar shows and the save button takes no taps. */
    fun setLoading(loading: Boolean) {
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        binding.saveButton.isEnabled = !loading
    }
}
