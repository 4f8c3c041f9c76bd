/*
 * Reacts to the fingerprint switch on the settings screen. The new checked state is written to
 * preferences under fingerprint_switch_status as the string "true" or "false". The switch title
 * then changes to the matching enabled or disabled text.
 */
package app.listener;

import android.widget.CompoundButton;

import com.aas.aaapp.R;
import com.cysavo.emas.emas.MainApplication;
import com.cysavo.emas.emas.ui.FingerPrintSettingsActivity;

import app.ui.binding.SwitchBinding;
import app.launcher.PrefsAndAnalytics;
import kotlin.jvm.internal.Intrinsics;

public final class FingerprintSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final FingerPrintSettingsActivity activity;

    public FingerprintSwitchListener(FingerPrintSettingsActivity fingerPrintSettingsActivity) {
        this.activity = fingerPrintSettingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        FingerPrintSettingsActivity fingerPrintSettingsActivity = activity;
        Intrinsics.checkNotNullParameter(fingerPrintSettingsActivity, "this$0");
        if (isChecked) {
            // The preference is written before the binding is checked, so it is saved even if the
            // title update then throws.
            PrefsAndAnalytics.putString(MainApplication.Companion.getInstance(), "fingerprint_switch_status", "true");
            SwitchBinding switchBinding = fingerPrintSettingsActivity.binding;
            if (switchBinding != null) {
                switchBinding.titleText.setText(fingerPrintSettingsActivity.getText(R.string.fingerprint_authentication_enable));
            } else {
                // Throws when the activity's binding was never set; the throw null line after it
                // is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            // Turning the switch off stores "false" rather than removing the key, so the key is
            // present after the first change.
            PrefsAndAnalytics.putString(MainApplication.Companion.getInstance(), "fingerprint_switch_status", "false");
            SwitchBinding switchBinding2 = fingerPrintSettingsActivity.binding;
            if (switchBinding2 != null) {
                switchBinding2.titleText.setText(fingerPrintSettingsActivity.getText(R.string.fingerprint_authentication_disable));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
