package tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/** Sets TLS extensions (ALPN, session tickets) on the sockets of one TLS provider. */
internal interface SocketAdapter {
    fun isSupported(): Boolean

    fun isSupported(socket: SSLSocket): Boolean

    fun configureTlsExtensions(socket: SSLSocket, hostname: String?, protocols: List<Protocol>)

    fun getSelectedProtocol(socket: SSLSocket): String?
}

/** Picks the sockets an adapter serves and makes that adapter. */
internal interface SocketAdapterFactory {
    fun matches(socket: SSLSocket): Boolean

    fun create(socket: SSLSocket): SocketAdapter
}
