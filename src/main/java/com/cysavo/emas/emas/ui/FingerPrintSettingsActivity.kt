/*
 * Inflates activity_fingerprint_settings, wraps its views in a SwitchBinding, and sets the toolbar
 * title and back handler. Before the change listener is attached, the switch state and its caption
 * are both set from the stored value.
 */
package com.cysavo.emas.emas.ui

import android.os.Bundle
import app.base.ActivityHost
import app.emas.clicks.DispatchClickListener
import app.listener.FingerprintSwitchListener
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RequiredViews
import app.ui.binding.SwitchBinding
import app.ui.binding.ToolbarSigninBinding
import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication

/**
 * Fingerprint sign-in on or off. The switch shows the stored setting (preference
 * fingerprint_switch_status) and FingerprintSwitchListener stores each change.
 */
class FingerPrintSettingsActivity : ActivityHost() {

    lateinit var binding: SwitchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_fingerprint_settings, null, false) as ConstraintLayout
        val toolbar = ToolbarSigninBinding.bind(RequiredViews.require(root, R.id.toolbar_signin))
        binding = SwitchBinding(root, RequiredViews.require<SwitchCompat>(root, R.id.switch_fingerprint), toolbar,
            RequiredViews.require(root, R.id.txt_fingerprint_enable), RequiredViews.require(root, R.id.txt_fingerprint_heading),
            RequiredViews.require(root, R.id.txt_fingerprint_info))
        setContentView(binding.root)
        toolbar.titleText.text = getString(R.string.fingerprint_settings)
        toolbar.content.setOnClickListener(DispatchClickListener(8, this))
        // The setting is stored as the text "true" or "false", not as a boolean. A missing key
        // reads as "false", and any text other than "true" means off.
        val enabled = MainApplication.getPreferences().getString("fingerprint_switch_status", "false") == "true"
        (binding.switchView as SwitchCompat).isChecked = enabled
        // The caption follows the stored value. The change listener is attached only after
        // isChecked has been set, so restoring the stored state does not trigger
        // FingerprintSwitchListener or save it again.
        binding.titleText.text = getText(if (enabled) R.string.fingerprint_authentication_enable else R.string.fingerprint_authentication_disable)
        (binding.switchView as SwitchCompat).setOnCheckedChangeListener(FingerprintSwitchListener(this))
    }
}
