package app.listener;

import android.view.View;

/** Click handler with no effect: taps on the add-car success dialog do nothing. */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
