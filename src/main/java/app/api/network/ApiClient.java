/*
 * Builds the app's HTTP plumbing once, when the class is first initialised: a Moshi mapper, two
 * OkHttp clients and four Retrofit proxies of the same Endpoints interface. The two clients differ
 * only in the Content-Type they set. Each one logs full bodies, adds a bearer token read from
 * preferences on every request, and posts selected failure codes to the lazily created
 * sessionErrorEvents LiveData. serverUrl lets one system property redirect every base URL.
 * toJsonRequestBody turns a map into a UTF-8 JSON body.
 */
package app.api.network;

import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.lifecycle.MutableLiveData;

import com.cysavo.emas.emas.MainApplication;
import com.cysavo.emas.emas.network.Endpoints;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.json.JSONObject;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

public final class ApiClient {
  /**
   * Created by LiveDataFactory on the first getValue() and then cached by the lazy, so both
   * clients' error interceptors and every observer share one MutableLiveData.
   */
  public static final Lazy<MutableLiveData<ErrorInfo>> sessionErrorEvents;
  public static final Moshi jsonMapper;
  /**
   * All four proxies use the same Endpoints interface and differ only in base URL and client.
   * workshopEndpoints and websiteEndpoints share a base URL, but websiteEndpoints goes through the
   * form-encoded client.
   */
  public static final Endpoints endpoints;
  public static final Endpoints workshopEndpoints;
  public static final Endpoints websiteEndpoints;
  public static final Endpoints resqmeEndpoints;
  // Connect and read timeout of both clients.
  private static final long TIMEOUT_SECONDS = 60;

  static {
    LiveDataFactory factory = LiveDataFactory.INSTANCE;
    sessionErrorEvents = LazyKt.lazy(factory);
    // One logging interceptor serves both clients. Level BODY writes headers and the full request
    // and response bodies to the log.
    HttpLoggingInterceptor sharedInterceptor = new HttpLoggingInterceptor();
    sharedInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

    Moshi.Builder mapperBuilder = new Moshi.Builder();
    KotlinJsonAdapterFactory adapterFactory = new KotlinJsonAdapterFactory();
    // Reflection-based adapters let Moshi read and write Kotlin classes. This single mapper backs
    // all four Retrofit converters.
    mapperBuilder.add(adapterFactory);
    jsonMapper = mapperBuilder.build();

    // Client sending JSON bodies
    OkHttpClient.Builder jsonClientBuilder = new OkHttpClient().newBuilder();
    // Application interceptors run in the order they are added. Logging comes first, so it sees
    // the request before the interceptor below sets Content-Type and Authorization.
    jsonClientBuilder.addInterceptor(sharedInterceptor);
    TimeUnit unit = TimeUnit.SECONDS;
    // Both limits apply per operation: 60 s to connect and 60 s between reads. Neither caps the
    // whole call.
    jsonClientBuilder.connectTimeout(TIMEOUT_SECONDS, unit);
    jsonClientBuilder.readTimeout(TIMEOUT_SECONDS, unit);
    jsonClientBuilder.addInterceptor(
            new Interceptor() {
              @Override
              public final Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.header("Content-Type", "application/json");
                StringBuilder builder = new StringBuilder("Bearer ");
                requestBuilder.header("Authorization",
                        builder.append(MainApplication.Companion.getPreferences().getString("user_access_token", "")).toString());
                return chain.proceed(requestBuilder.build());
              }
            }
    );
    jsonClientBuilder.addInterceptor(
            new Interceptor() {
              // Publishes failed response codes to the session error events
              @Override
              public final Response intercept(Interceptor.Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());

                // The six cases fall through to the single post. Any other code, such as 404 or
                // 504, posts nothing. The response comes back unchanged in every case, so callers
                // still see the error status themselves.
                switch (response.code()) {
                  case 400:
                  case 401:
                  case 403:
                  case 500:
                  case 502:
                  case 503:
                    // postValue runs on the thread executing the call. LiveData delivers the value
                    // to observers on the main thread, and if several posts arrive before that,
                    // only the last one is delivered.
                    ApiClient.sessionErrorEvents.getValue().postValue(new ErrorInfo(response.code()));
                }

                return response;
              }
            }
    );
    PlatformHostnameVerifier jsonVerifier = new PlatformHostnameVerifier();
    // Each client gets its own verifier instance, and both delegate to the platform check.
    jsonClientBuilder.hostnameVerifier(jsonVerifier);
    OkHttpClient jsonClient = jsonClientBuilder.build();

    // Client sending form-encoded bodies
    OkHttpClient.Builder formClientBuilder = new OkHttpClient().newBuilder();
    // This chain matches the JSON client's, in the same order; only the Content-Type set below
    // differs.
    formClientBuilder.addInterceptor(sharedInterceptor);
    formClientBuilder.connectTimeout(TIMEOUT_SECONDS, unit);
    formClientBuilder.readTimeout(TIMEOUT_SECONDS, unit);
    formClientBuilder.addInterceptor(
            new Interceptor() {
              @Override
              public final Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.header("Content-Type", "application/x-www-form-urlencoded");
                StringBuilder builder = new StringBuilder("Bearer ");
                requestBuilder.header("Authorization",
                        builder.append(MainApplication.Companion.getPreferences().getString("user_access_token", "")).toString());
                return chain.proceed(requestBuilder.build());
              }
            }
    );
    // Duplicate of the JSON client's error interceptor, so any change to the list of codes has to
    // be made in both.
    formClientBuilder.addInterceptor(
            new Interceptor() {
              // Publishes failed response codes to the session error events
              @Override
              public final Response intercept(Interceptor.Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());

                switch (response.code()) {
                  case 400:
                  case 401:
                  case 403:
                  case 500:
                  case 502:
                  case 503:
                    ApiClient.sessionErrorEvents.getValue().postValue(new ErrorInfo(response.code()));
                }

                return response;
              }
            }
    );
    PlatformHostnameVerifier formVerifier = new PlatformHostnameVerifier();
    formClientBuilder.hostnameVerifier(formVerifier);
    OkHttpClient formClient = formClientBuilder.build();

    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
    // serverUrl keeps the URL's path, which ends in '/', as Retrofit requires of a base URL.
    retrofitBuilder.baseUrl(serverUrl("https://api.partner.example/api/"));
    retrofitBuilder.addConverterFactory(MoshiConverterFactory.create(jsonMapper));
    retrofitBuilder.client(jsonClient);

    Endpoints api = retrofitBuilder.build().create(Endpoints.class);
    Intrinsics.checkNotNullExpressionValue(api, "retrofit().create(Endpoints::class.java)");
    endpoints = api;

    Retrofit.Builder retrofitBuilderWorkshop = new Retrofit.Builder();
    // Same base URL as websiteEndpoints below, but sent through the JSON client.
    retrofitBuilderWorkshop.baseUrl(serverUrl("https://www.company.example/api/company_api/v1/"));
    retrofitBuilderWorkshop.addConverterFactory(MoshiConverterFactory.create(jsonMapper));
    retrofitBuilderWorkshop.client(jsonClient);

    Endpoints workshopApi = retrofitBuilderWorkshop.build().create(Endpoints.class);
    Intrinsics.checkNotNullExpressionValue(workshopApi, "retrofitWorkshop().create(Endpoints::class.java)");
    workshopEndpoints = workshopApi;


    Retrofit.Builder retrofitBuilderWebsite = new Retrofit.Builder();
    retrofitBuilderWebsite.baseUrl(serverUrl("https://www.company.example/api/company_api/v1/"));
    retrofitBuilderWebsite.addConverterFactory(MoshiConverterFactory.create(jsonMapper));
    // Using the form client is the only difference from workshopEndpoints.
    retrofitBuilderWebsite.client(formClient);

    Endpoints websiteApi = retrofitBuilderWebsite.build().create(Endpoints.class);
    Intrinsics.checkNotNullExpressionValue(websiteApi, "retrofitWebsite().create(Endpoints::class.java)");
    websiteEndpoints = websiteApi;




    Retrofit.Builder retrofitBuilderResqme = new Retrofit.Builder();
    retrofitBuilderResqme.baseUrl(serverUrl("https://demo.rescue-service.example/public/api/v1/"));
    retrofitBuilderResqme.addConverterFactory(MoshiConverterFactory.create(jsonMapper));
    retrofitBuilderResqme.client(jsonClient);

    Endpoints resqmeApi = retrofitBuilderResqme.build().create(Endpoints.class);
    Intrinsics.checkNotNullExpressionValue(resqmeApi, "retrofitResqme().create(Endpoints::class.java)");
    resqmeEndpoints = resqmeApi;

  }

  // The system property aaapp.server (e.g. http://127.0.0.1:8080) takes the place of scheme and
  // host of a base URL; the path stays. Without it the URL is used as written.
  static String serverUrl(String url) {
    String server = System.getProperty("aaapp.server");
    return server == null ? url : server.replaceAll("/+$", "") + HttpUrl.get(url).encodedPath();
  }

  // Builds a JSON request body from the map, using UTF-8 unless the media type names another charset
  public static RequestBody toJsonRequestBody(final Map map) {
    Intrinsics.checkNotNullParameter(map, "map");
    // Serialises the map's entries as a single JSON object string.
    String object = new JSONObject(map).toString();
    Intrinsics.checkNotNullExpressionValue(object, "JSONObject(map).toString()");
    MediaType parsedType = null;
    MediaType mediaType = null;
    try {
      // This literal declares utf-8, so the charset check below finds it and keeps the type
      // unchanged. The body therefore goes out as UTF-8 JSON labelled application/json.
      mediaType = MediaType.get("application/json; charset=utf-8");
    } catch (IllegalArgumentException ignored) {
    }
    Charset charset = Charsets.UTF_8;
    if (mediaType != null) {
      Charset declaredCharset = mediaType.charset(null);
      if (declaredCharset == null) {
        String typeWithCharset = mediaType + "; charset=utf-8";
        try {
          parsedType = MediaType.get(typeWithCharset);
        } catch (IllegalArgumentException ignored) {
        }
        mediaType = parsedType;
      } else {
        charset = declaredCharset;
      }
    }
    // Encoding to bytes before create makes the content length a byte count rather than a
    // character count, so non-ASCII text is sized correctly.
    byte[] bytes = object.getBytes(charset);
    return RequestBody.create(bytes, mediaType, 0, bytes.length);
  }


}
