package tls

import java.io.File
import java.security.KeyStore
import java.security.Security
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLServerSocket
import javax.net.ssl.SSLSocket
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import kotlin.concurrent.thread

/** TLS on 127.0.0.1 for tests: a self-signed EC key made once by the JDK's keytool, served by the JDK's own TLS. */
object LoopbackTls {
  private val password = "loopback".toCharArray()

  init {
    // A Robolectric test before this one leaves Conscrypt first among the providers, and the JDK's
    // TLS fails to start on Conscrypt's EC parameters.
    Security.removeProvider("Conscrypt")
  }

  private val keyStore: KeyStore by lazy {
    val file = File.createTempFile("loopback", ".p12").apply { delete(); deleteOnExit() }
    val keytool = File(System.getProperty("java.home"), "bin/keytool").path
    val process = ProcessBuilder(
      keytool, "-genkeypair", "-alias", "loopback", "-keyalg", "EC", "-validity", "2",
      "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12",
      "-keystore", file.path, "-storepass", String(password), "-keypass", String(password),
    ).redirectErrorStream(true).start()
    val output = process.inputStream.reader().readText()
    check(process.waitFor() == 0) { output }
    KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, password) } }
  }

  /** The JDK's TLS with the loopback key, for servers. */
  fun serverContext(): SSLContext = SSLContext.getInstance("TLS", "SunJSSE").apply {
    val keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE").apply { init(keyStore, password) }
    init(keys.keyManagers, null, null)
  }

  /** Trust in the loopback key alone, for clients. */
  fun trustManagers(): Array<TrustManager> =
    TrustManagerFactory.getInstance("PKIX", "SunJSSE").apply { init(keyStore) }.trustManagers

  /** Accepts one TLS connection that offers [protocols] by ALPN, in the background; returns its port. */
  fun serveOnce(vararg protocols: String): Int {
    val server = serverContext().serverSocketFactory.createServerSocket(0) as SSLServerSocket
    thread(isDaemon = true) {
      server.use {
        (it.accept() as SSLSocket).use { socket ->
          socket.sslParameters = socket.sslParameters.apply { applicationProtocols = arrayOf(*protocols) }
          socket.startHandshake()
          socket.inputStream.read()
        }
      }
    }
    return server.localPort
  }
}
