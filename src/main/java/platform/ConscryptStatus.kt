package platform

import okhttp3.internal.platform.ConscryptPlatform

/** Whether Conscrypt (2.1 or later) and its native library load on this machine. */
object ConscryptStatus {
    val available: Boolean = ConscryptPlatform.isSupported

    fun isSupported(): Boolean = available
}
