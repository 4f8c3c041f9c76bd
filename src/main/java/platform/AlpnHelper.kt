package platform

import okhttp3.Protocol
import okhttp3.internal.platform.Platform

object AlpnHelper {
    /** ALPN as OkHttp's platform layer sees it. */
    object AlpnProtocols {
        /** True on the Android runtime. */
        fun isSupported(): Boolean = Platform.isAndroid

        /** The ALPN names of [protocols], less HTTP/1.0, which has none. */
        fun encode(protocols: List<Protocol>): List<String> = Platform.alpnProtocolNames(protocols)
    }
}
