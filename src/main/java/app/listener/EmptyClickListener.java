package app.listener;

import android.view.View;

import com.cysavo.emas.emas.ui.AddNewCarActivity;

/**
 * Click handler with no visible effect; it only reads a static field.
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
