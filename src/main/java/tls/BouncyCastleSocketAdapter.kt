package tls

import okhttp3.Protocol
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket

internal class BouncyCastleSocketAdapter : SocketAdapter {

    override fun isSupported(): Boolean = BouncyCastlePlatform.isSupported

    override fun isSupported(socket: SSLSocket): Boolean = socket is BCSSLSocket

    override fun configureTlsExtensions(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {

        // Sockets that are not BCSSLSocket are left unchanged, with no error.
        if (isSupported(socket)) {
            (socket as BCSSLSocket).parameters = (socket).parameters.also {
                it.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
            }
        }
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // The caller must pass a BCSSLSocket. Any other socket fails the cast here, unlike
        // configureTlsExtensions, which skips it.
        return (socket as BCSSLSocket).applicationProtocol.takeUnless { it.isNullOrEmpty() }
    }

    companion object {
        /**
         * This matches only when the provider is available and the socket is a BCSSLSocket. create
         * ignores its argument and returns a new stateless adapter each time.
         */
        val factory: SocketAdapterFactory = object : SocketAdapterFactory {
            override fun matches(socket: SSLSocket): Boolean {
                return BouncyCastlePlatform.isSupported && socket is BCSSLSocket
            }

            override fun create(socket: SSLSocket): SocketAdapter {
                return BouncyCastleSocketAdapter()
            }
        }
    }

}
