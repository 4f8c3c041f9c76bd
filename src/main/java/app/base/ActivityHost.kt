package app.base

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's base activity, which the screens extend.
 */
open class ActivityHost : AppCompatActivity()
