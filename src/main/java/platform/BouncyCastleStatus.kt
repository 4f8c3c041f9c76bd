package platform

import okhttp3.internal.platform.BouncyCastlePlatform

/** Whether BouncyCastle's JSSE provider is on the class path. */
object BouncyCastleStatus {
    val available: Boolean = BouncyCastlePlatform.isSupported
}
