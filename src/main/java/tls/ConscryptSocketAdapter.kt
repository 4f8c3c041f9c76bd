/*
 * Adapts OkHttp's SocketAdapter to Conscrypt sockets through Conscrypt's static helpers: it
 * enables session tickets, sets ALPN protocol names and reads the chosen protocol back. The
 * companion factory lets a DeferredSocketAdapter create an instance once it sees a Conscrypt
 * socket while Conscrypt is supported.
 */
package tls

import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

internal class ConscryptSocketAdapter : SocketAdapter {
    override fun isSupported(): Boolean = ConscryptPlatform.isSupported

    override fun matchesSocket(socket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(socket)
    }


    override fun configureTlsExtensions(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // Sockets from other providers are ignored, so calling this with one has no effect.
        if (matchesSocket(socket)) {
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setApplicationProtocols(
                socket,
                Platform.alpnProtocolNames(protocols).toTypedArray()
            )
        }
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Non-Conscrypt sockets give null. Conscrypt's own result is returned as it is, without
        // the empty-string filtering the other adapters do.
        return if (matchesSocket(socket)) Conscrypt.getApplicationProtocol(socket) else null
    }

    companion object {
        val factory: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
            override fun matchesSocket(socket: SSLSocket): Boolean {
                // The deferred adapter creates a ConscryptSocketAdapter only when both checks
                // pass.
                return ConscryptPlatform.isSupported && Conscrypt.isConscrypt(socket)
            }

            override fun create(socket: SSLSocket): SocketAdapter {
                return ConscryptSocketAdapter()
            }
        }
    }

}
