package app.api.network;

import a7.j_2;

import androidx.lifecycle.b0_2;

import com.cysavo.emas.emas.MainApplication;
import com.cysavo.emas.emas.network.Endpoints;

import db.e0_2;

import ia.a0_2;
import ia.r_2;
import ia.s_2;
import ia.u_2;
import ia.w_2;
import ia.y_2;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import m7.i_2;

import na.f_2;

import org.json.JSONObject;

import w6.z_2;

/**
 * Shared network setup. All endpoint sets and both clients are created once, when this class is
 * first used.
 */
public final class ApiClient {
  public static final j_2 sessionErrorEvents;
  public static final z_2 jsonMapper;
  public static final Endpoints endpoints;
  public static final Endpoints workshopEndpoints;
  public static final Endpoints websiteEndpoints;
  public static final Endpoints resqmeEndpoints;

  static {
    LiveDataFactory factory = LiveDataFactory.INSTANCE;
    // Assigned first: the error interceptors below read this field on every response.
    sessionErrorEvents = new j_2<>(factory);
    ua.b_2 sharedInterceptor = new ua.b_2();
    sharedInterceptor.b = 4;

    z_2.a_2 mapperBuilder = new z_2.a_2();
    y6.b_2 adapterFactory = new y6.b_2();
    mapperBuilder.a.add(mapperBuilder.b++, adapterFactory);
    jsonMapper = new z_2(mapperBuilder);

    // Client sending JSON bodies
    u_2.a_2 jsonClientBuilder = new u_2().b();
    jsonClientBuilder.c_3.add(sharedInterceptor);
    TimeUnit unit = TimeUnit.SECONDS;
    jsonClientBuilder.x = ja.c.b(unit);
    jsonClientBuilder.y = ja.c.b(unit);
    jsonClientBuilder.c_3.add(
            new r_2() {
              @Override
              public final a0_2 a(f_2 chain) {
                w_2 request = chain.f;
                w_2.a_2 requestBuilder = new w_2.a_2(request);
                requestBuilder.a("Content-Type", "application/json");
                // The token is read on every request, so a new login applies without rebuilding
                // the client. With no stored token the header is just "Bearer ".
                StringBuilder builder = androidx.activity.f_2.i("Bearer ");
                requestBuilder.a("Authorization",
                        builder.append(MainApplication.Companion.getPreferences().getString("user_access_token", "")).toString());
                return chain.c(requestBuilder.b());
              }
            }
    );
    jsonClientBuilder.c_3.add(
            new r_2() {
              // Publishes failed response codes to the session error events
              @Override
              public final a0_2 a(f_2 chain) {
                a0_2 response = chain.c(chain.f);

                // Only these six codes are published; others such as 404 or 504 pass through
                // silently. The response is returned unchanged either way.
                switch (response.r) {
                  case 400:
                  case 401:
                  case 403:
                  case 500:
                  case 502:
                  case 503:
                    ((b0_2) ApiClient.sessionErrorEvents.getValue()).j(new ErrorInfo(response.r));
                }

                return response;
              }
            }
    );
    PlatformHostnameVerifier jsonVerifier = new PlatformHostnameVerifier();
    // C is cleared only when the verifier actually changes.
    if (!i_2.a(jsonVerifier, jsonClientBuilder.t)) {
      jsonClientBuilder.C = null;
    }
    jsonClientBuilder.t = jsonVerifier;
    u_2 jsonClient = new u_2(jsonClientBuilder);

    // Client sending form-encoded bodies
    u_2.a_2 formClientBuilder = new u_2().b();
    formClientBuilder.c_3.add(sharedInterceptor);
    formClientBuilder.x = ja.c.b(unit);
    formClientBuilder.y = ja.c.b(unit);
    formClientBuilder.c_3.add(
            new r_2() {
              @Override
              public final a0_2 a(f_2 chain) {
                w_2 request = chain.f;
                w_2.a_2 requestBuilder = new w_2.a_2(request);
                requestBuilder.a("Content-Type", "application/x-www-form-urlencoded");
                StringBuilder builder = androidx.activity.f_2.i("Bearer ");
                requestBuilder.a("Authorization",
                        builder.append(MainApplication.Companion.getPreferences().getString("user_access_token", "")).toString());
                return chain.c(requestBuilder.b());
              }
            }
    );
    formClientBuilder.c_3.add(
            new r_2() {
              // Publishes failed response codes to the session error events
              @Override
              public final a0_2 a(f_2 chain) {
                a0_2 response = chain.c(chain.f);

                switch (response.r) {
                  case 400:
                  case 401:
                  case 403:
                  case 500:
                  case 502:
                  case 503:
                    ((b0_2) ApiClient.sessionErrorEvents.getValue()).j(new ErrorInfo(response.r));
                }

                return response;
              }
            }
    );
    PlatformHostnameVerifier formVerifier = new PlatformHostnameVerifier();
    if (!i_2.a(formVerifier, formClientBuilder.t)) {
      formClientBuilder.C = null;
    }
    formClientBuilder.t = formVerifier;
    u_2 formClient = new u_2(formClientBuilder);

    e0_2.a_2 retrofitBuilder = new e0_2.a_2();
    retrofitBuilder.b("https://api.partner.example/api/");
    retrofitBuilder.a(eb.a_2.c(jsonMapper));
    retrofitBuilder.b = jsonClient;

    Object create = retrofitBuilder.c().b();
    i_2.d(create, "retrofit().create(Endpoints::class.java)");
    endpoints = (Endpoints) create;

    // The workshop and website sets share a base URL and differ only in client: website requests
    // go out form-encoded.
    e0_2.a_2 retrofitBuilderWorkshop = new e0_2.a_2();
    retrofitBuilderWorkshop.b("https://www.company.example/api/company_api/v1/");
    retrofitBuilderWorkshop.a(eb.a_2.c(jsonMapper));
    retrofitBuilderWorkshop.b = jsonClient;

    Object createWorkshop = retrofitBuilderWorkshop.c().b();
    i_2.d(createWorkshop, "retrofitWorkshop().create(Endpoints::class.java)");
    workshopEndpoints = (Endpoints) createWorkshop;


    e0_2.a_2 retrofitBuilderWebsite = new e0_2.a_2();
    retrofitBuilderWebsite.b("https://www.company.example/api/company_api/v1/");
    retrofitBuilderWebsite.a(eb.a_2.c(jsonMapper));
    retrofitBuilderWebsite.b = formClient;

    Object createWebsite = retrofitBuilderWebsite.c().b();
    i_2.d(createWebsite, "retrofitWebsite().create(Endpoints::class.java)");
    websiteEndpoints = (Endpoints)createWebsite;




    e0_2.a_2 retrofitBuilderResqme = new e0_2.a_2();
    retrofitBuilderResqme.b("https://demo.rescue-service.example/public/api/v1/");
    retrofitBuilderResqme.a(eb.a_2.c(jsonMapper));
    retrofitBuilderResqme.b = jsonClient;

    Object createResqme = retrofitBuilderResqme.c().b();
    i_2.d(createResqme, "retrofitResqme().create(Endpoints::class.java)");
    resqmeEndpoints = (Endpoints) createResqme;

  }

  // Builds a JSON request body from the map, using UTF-8 unless the media type names another charset
  public static y_2 toJsonRequestBody(final HashMap map) {
    i_2.e(map, "map");
    String object = new JSONObject(map).toString();
    i_2.d(object, "JSONObject(map).toString()");
    s_2 parsedType = null;
    s_2 mediaType = null;
    try {
      mediaType = s_2.a_2.a("application/json; charset=utf-8");
    } catch (IllegalArgumentException ignored) {
    }
    Charset charset = aa.a_2.b;
    if (mediaType != null) {
      // The fixed type already names utf-8, so this branch runs and the bytes are UTF-8.
      Charset declaredCharset = mediaType.a(null);
      if (declaredCharset == null) {
        String typeWithCharset = mediaType + "; charset=utf-8";
        try {
          parsedType = s_2.a_2.a(typeWithCharset);
        } catch (IllegalArgumentException ignored) {
        }
        mediaType = parsedType;
      } else {
        charset = declaredCharset;
      }
    }
    // The length passed on is in bytes, not chars: {"name":"é"} is 12 chars but 13 UTF-8 bytes.
    byte[] bytes = object.getBytes(charset);
    return ia.z_2.a_2.a(bytes, mediaType, 0, bytes.length);
  }


}
