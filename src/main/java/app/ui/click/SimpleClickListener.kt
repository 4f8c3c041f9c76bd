package app.ui.click

import android.view.View

/** The notification screen's delete icon: the screen holds no notifications, so there is nothing to delete. */
class SimpleClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {}
}
