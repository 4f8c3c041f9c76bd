/*
 * Runs HttpGetRequest against a local HTTPS server that records the raw query and X-Token header
 * it receives and answers with UTF-8 text. It checks how parameters join an existing query, that
 * headers arrive, how the body is decoded, and that an error status throws.
 */
package app.network

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.IOException
import java.net.InetSocketAddress
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import tls.LoopbackTls

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's own TLS serves and fetches here
class HttpGetRequestTest {
  @Test
  fun fetchesOverHttpsWithItsHeadersAndQueryString() {
    val seen = mutableListOf<String>()
    // Port 0 takes any free port, which is read back for the base URL; a backlog of 0 leaves the
    // system default.
    val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    server.httpsConfigurator = HttpsConfigurator(LoopbackTls.serverContext())
    server.createContext("/settings") { exchange ->
      seen += exchange.requestURI.rawQuery
      seen += exchange.requestHeaders.getFirst("X-Token")
      val body = "grüße".toByteArray(Charsets.UTF_8)
      exchange.sendResponseHeaders(200, body.size.toLong())
      exchange.responseBody.use { it.write(body) }
    }
    server.start()
    // The default socket factory is process-wide, so it is saved here and restored in finally for
    // other tests.
    val defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
    try {
      HttpsURLConnection.setDefaultSSLSocketFactory(
        SSLContext.getInstance("TLS").apply { init(null, LoopbackTls.trustManagers(), null) }.socketFactory)
      val base = "https://127.0.0.1:${server.address.port}"
      // "v=2" with a=1 and b=null gives "v=2&a=1&b=": parameters follow the existing query in map
      // order, and a null value is sent empty.
      val request = HttpGetRequest("$base/settings?v=2", linkedMapOf("a" to "1", "b" to null))
      request.headers["X-Token"] = "t1"

      val response = request.execute()

      assertEquals(200, response.code)
      assertEquals("grüße", response.body)
      assertEquals(listOf("v=2&a=1&b=", "t1"), seen)
      // An error status ends in an IOException rather than a response.
      assertThrows(IOException::class.java) { HttpGetRequest("$base/missing", linkedMapOf("a" to "1")).execute() }
    } finally {
      HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory)
      server.stop(0)
    }
  }

  @Test
  fun anEmptyParameterMapLeavesTheUrlBare() {
    assertEquals("https://127.0.0.1/settings", HttpGetRequest.buildUrl("https://127.0.0.1/settings", emptyMap<String, String>()))
  }
}
