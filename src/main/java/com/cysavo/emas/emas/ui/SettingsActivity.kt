/*
 * Builds the settings screen from a layout inflated without generated binding. It attaches
 * listeners to the toolbar, the fingerprint row and the manage-subscription row; what each tap
 * does is held by those shared click listeners.
 */
package com.cysavo.emas.emas.ui

import android.os.Bundle
import android.view.View
import app.adapters.ScreenClickListener
import app.base.ActivityHost
import app.emas.clicks.DispatchClickListener
import app.ui.binding.RequiredViews
import app.ui.binding.ToolbarSigninBinding
import app.ui.click.ScreenActionClickListener
import com.aas.aaapp.R

/** Settings: fingerprint sign-in and the marketing-consent subscriptions. */
class SettingsActivity : ActivityHost() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_settings, null, false)
        setContentView(root)
        // The toolbar is an included layout, bound from the view found under R.id.toolbar_signin
        // inside this root.
        val toolbar = ToolbarSigninBinding.bind(RequiredViews.require(root, R.id.toolbar_signin))
        toolbar.titleText.text = getString(R.string.settings)
        toolbar.content.setOnClickListener(ScreenClickListener(14, this))
        RequiredViews.require<View>(root, R.id.constraint_fingerprint).setOnClickListener(DispatchClickListener(16, this))
        RequiredViews.require<View>(root, R.id.constraint_manage_subscription).setOnClickListener(ScreenActionClickListener(this, 8))
    }
}
