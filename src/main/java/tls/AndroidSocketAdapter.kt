/*
 * Adapts OkHttp's SocketAdapter to the Android platform's own TLS sockets on API 29 and later. It
 * turns on session tickets, sets the ALPN protocol names through SSLParameters, and reads back the
 * negotiated protocol.
 */
package tls

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter
import java.io.IOException
import javax.net.ssl.SSLSocket

@SuppressLint("NewApi")
internal class AndroidSocketAdapter : SocketAdapter {

    /**
     * Both checks are needed: the SSLSockets helpers used below exist only from API 29, and only on
     * the Android runtime.
     */
    override fun isSupported(): Boolean = Platform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * Whether a socket belongs to the platform provider is left to SSLSockets.isSupportedSocket.
     */
    override fun matchesSocket(socket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(socket)

    @SuppressLint("NewApi")
    override fun configureTlsExtensions(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        try {
            SSLSockets.setUseSessionTickets(socket, true)
            // The parameters are read, given the ALPN list and written back through the setter in
            // one expression.
            socket.sslParameters = socket.sslParameters.also {
                it.applicationProtocols =
                    Platform.alpnProtocolNames(protocols).toTypedArray()
            }
        } catch (e: IllegalArgumentException) {
            // Platform IllegalArgumentException is rethrown as IOException, the failure type
            // OkHttp's connection code expects.
            throw IOException("Android internal error", e)
        }
    }

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Both null and empty mean no protocol was negotiated, and both return null.
        return socket.applicationProtocol.takeUnless { it.isNullOrEmpty() }
    }
}
