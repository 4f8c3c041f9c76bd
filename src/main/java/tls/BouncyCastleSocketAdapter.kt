/*
 * Adapts OkHttp's SocketAdapter to BouncyCastle JSSE sockets by setting the ALPN protocol names
 * and reading back the selected protocol. The companion factory lets a DeferredSocketAdapter
 * create an instance only when BouncyCastle is supported and the socket is a BCSSLSocket.
 */
package tls

import okhttp3.Protocol
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket

internal class BouncyCastleSocketAdapter : SocketAdapter {

    override fun isSupported(): Boolean = BouncyCastlePlatform.isSupported

    override fun matchesSocket(socket: SSLSocket): Boolean = socket is BCSSLSocket

    override fun configureTlsExtensions(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {

        // Other sockets are left unchanged, and unlike the Conscrypt and platform adapters, no
        // session tickets are set.
        if (matchesSocket(socket)) {
            (socket as BCSSLSocket).parameters = socket.parameters.also {
                it.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
            }
        }
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // This casts without checking, so callers must only pass a BCSSLSocket; null or empty
        // results become null.
        return (socket as BCSSLSocket).applicationProtocol.takeUnless { it.isNullOrEmpty() }
    }

    companion object {
        val factory: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
            override fun matchesSocket(socket: SSLSocket): Boolean {
                // Both conditions must hold before the deferred adapter builds a new
                // BouncyCastleSocketAdapter.
                return BouncyCastlePlatform.isSupported && socket is BCSSLSocket
            }

            override fun create(socket: SSLSocket): SocketAdapter {
                return BouncyCastleSocketAdapter()
            }
        }
    }

}
