/*
 * Checks AndroidSocketAdapter on the JVM under Robolectric, where the platform's TLS provider does
 * not load. The adapter must report no support, reject a socket from the Bouncy Castle provider,
 * and return no selected protocol. Configuring ALPN must fail with an IOException whose cause is
 * an IllegalArgumentException.
 */
package tls

import java.io.IOException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AndroidSocketAdapterTest {
  @Test
  fun reportsNoSupportOffTheAndroidRuntimeAndRefusesOtherProvidersSockets() {
    val adapter = AndroidSocketAdapter()
    // The platform's own TLS provider only loads on a device; here sockets come from another one.
    val socket = SSLContext.getInstance("TLS", BouncyCastleJsseProvider(BouncyCastleProvider()))
      .apply { init(null, null, null) }.socketFactory.createSocket() as SSLSocket
    assertFalse(adapter.isSupported())
    assertFalse(adapter.matchesSocket(socket))
    assertNull(adapter.getSelectedProtocol(socket))
    // The call is given a null host, and runCatching captures the failure for the check below.
    val error = runCatching { adapter.configureTlsExtensions(socket, null, listOf(Protocol.HTTP_2)) }.exceptionOrNull()
    assertTrue(error is IOException && error.cause is IllegalArgumentException)
  }
}
