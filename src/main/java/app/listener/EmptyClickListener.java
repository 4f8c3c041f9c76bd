package app.listener;

import android.view.View;

/**
 * Click handler with no visible effect.
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
