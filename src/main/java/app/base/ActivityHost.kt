package app.base

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's base activity, which the screens extend.
 */
open class ActivityHost : AppCompatActivity() {
    /** Shows or hides the screen's progress while a request runs; screens with one override it. */
    open fun setLoading(isLoading: Boolean) {}
}
