/*
 * Hostname verifier given to both ApiClient clients. The platform default is looked up on each
 * check, so a default replaced later through setDefaultHostnameVerifier applies.
 */
package app.api.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PlatformHostnameVerifier implements HostnameVerifier {
  @Override
  public boolean verify(String hostname, SSLSession session) {
    // Delegates to the platform's standard hostname check.
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
  }
}
