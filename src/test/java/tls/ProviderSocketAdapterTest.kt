/*
 * Tests the Bouncy Castle and Conscrypt socket adapters against a loopback TLS server that offers
 * h2 and http/1.1 by ALPN. A client socket from each provider is matched by the adapter's factory,
 * configured with the protocol list, and handshaken. The adapter must then read h2 as the
 * negotiated protocol. The Conscrypt handshake runs only where its native library loads; elsewhere
 * the test checks that the adapter reports no support.
 */
package tls

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.android.DeferredSocketAdapter
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider
import org.conscrypt.Conscrypt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ProviderSocketAdapterTest {
  /**
   * HTTP/1.0 comes first but the server does not offer it, so an answer of h2 comes from
   * negotiation and not from the order of this list.
   */
  private val protocols = listOf(Protocol.HTTP_1_0, Protocol.HTTP_2, Protocol.HTTP_1_1)

  private fun connect(context: SSLContext): SSLSocket {
    // Trusts only the self-signed loopback key; each call opens one connection to a fresh one-shot
    // server.
    context.init(null, LoopbackTls.trustManagers(), null)
    return context.socketFactory.createSocket("127.0.0.1", LoopbackTls.serveOnce("h2", "http/1.1")) as SSLSocket
  }

  private fun negotiate(factory: DeferredSocketAdapter.Factory, socket: SSLSocket): String? = socket.use {
    assertTrue(factory.matchesSocket(it))
    val adapter = factory.create(it)
    assertTrue(adapter.isSupported())
    adapter.configureTlsExtensions(it, "127.0.0.1", protocols)
    it.startHandshake()
    adapter.getSelectedProtocol(it)
  }

  @Test
  fun bouncyCastleAdapterSetsAlpnAndReadsTheNegotiatedProtocol() {
    val socket = connect(SSLContext.getInstance("TLS", BouncyCastleJsseProvider(BouncyCastleProvider())))
    assertEquals("h2", negotiate(BouncyCastleSocketAdapter.factory, socket))
  }

  @Test
  fun conscryptAdapterSetsAlpnAndReadsTheNegotiatedProtocolWhereConscryptLoads() {
    val jdkSocket = LoopbackTls.serverContext().socketFactory.createSocket() as SSLSocket
    // These two checks run before the availability test, so a JDK socket is checked against the
    // Conscrypt adapter on every machine.
    assertFalse(ConscryptSocketAdapter.factory.matchesSocket(jdkSocket))
    assertNull(ConscryptSocketAdapter().getSelectedProtocol(jdkSocket))
    if (!Conscrypt.isAvailable()) {
      // Its native library does not load on this machine: the adapter reports no support.
      assertFalse(ConscryptSocketAdapter().isSupported())
      return
    }
    val socket = connect(SSLContext.getInstance("TLS", Conscrypt.newProvider()))
    assertEquals("h2", negotiate(ConscryptSocketAdapter.factory, socket))
  }
}
