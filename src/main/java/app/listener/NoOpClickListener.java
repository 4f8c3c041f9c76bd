/*
 * A click listener that ignores every click.
 */
package app.listener;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View it) {
        // Intentionally does nothing.
    }
}
