/*
 * Builds and sends an HTTPS GET request and returns the response body and status code as an
 * HttpResponse. The constructor stores the URL and parameters and starts an empty header map,
 * which callers fill before calling execute. execute joins url and params through buildUrl, opens
 * the connection, copies the headers onto it, connects and reads the whole body as UTF-8. It
 * releases the stream and the connection in a finally block.
 */
package app.network;

import android.util.Log;

import http.HttpResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest
{
    public final String url;
    public final Map<String, String> params;
    /**
     * Keys and values are cast to String in execute and are read only while execute sets up the
     * connection, so entries added later do not reach that request.
     */
    public final HashMap headers;

    public HttpGetRequest(final String url, final HashMap params)
    {
        this.url = url;
        this.params = params;
        this.headers = new HashMap();
    }

    // Appends the parameters to the URL as "key=value" pairs joined by "&"; null values become empty.
    public static String buildUrl(String url, Map params)
    {
        StringBuilder builder = new StringBuilder();
        // An empty map returns the URL unchanged, which also keeps i.next() below from failing on
        // an empty iterator.
        if(params.isEmpty())
            return url;
        Iterator i = params.entrySet().iterator();
        Map.Entry entry = (Map.Entry)i.next();
        // The first pair has no leading ampersand and each later one gets one, so {a=1, b=null}
        // becomes a=1&b= in the map's iteration order.
        StringBuilder part = new StringBuilder();
        part.append((String)entry.getKey());
        part.append("=");
        while(true)
        {
            String value = "";
            if(entry.getValue() != null)
                value = (String)entry.getValue();

            builder.append(part.append(value).toString());

            if(!i.hasNext())
                break;

            entry = (Map.Entry)i.next();
            part = new StringBuilder();
            part.append("&");
            part.append((String)entry.getKey());
            part.append("=");
        }

        String query = builder.toString();
        if(query.isEmpty())
            return url;

        if(url.contains("?"))
        {
            String suffix = query;
            StringBuilder urlBuilder;
            if(!url.endsWith("&"))
            {
                urlBuilder = new StringBuilder();
                urlBuilder.append("&");
                urlBuilder.append(query);
                suffix = urlBuilder.toString();
            }
            urlBuilder = new StringBuilder();
            urlBuilder.append(url);
            urlBuilder.append(suffix);
            return urlBuilder.toString();
        } else
        {
            builder = new StringBuilder();
            builder.append(url);
            builder.append("?");
            builder.append(query);
            return builder.toString();
        }
    }

    public final HttpResponse execute() throws IOException
    {
        String body = null;
        InputStream stream = null;
        HttpsURLConnection connection = null;
        int responseCode;
        try
        {
            String requestUrl = buildUrl(url, params);
            String message = "GET Request URL: " + requestUrl;
            // The URL with its query is logged only when verbose logging is enabled for this tag.
            if(Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE))
            {
                Log.v("FirebaseCrashlytics", message, null);
            }
            connection = (HttpsURLConnection) new URL(requestUrl).openConnection();
            // Both timeouts are 10000 ms; exceeding either throws out of execute after the finally
            // block has cleaned up.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for(Iterator iterator = headers.entrySet().iterator(); iterator.hasNext();)
            {
                Map.Entry entry = (Map.Entry)iterator.next();
                connection.addRequestProperty((String)entry.getKey(), (String)entry.getValue());
            }

            connection.connect();
            responseCode = connection.getResponseCode();
            stream = connection.getInputStream();
            if(stream != null)
            {
                Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                // Chunks of up to 8192 chars are appended, using the count that read returns,
                // until read returns -1.
                char[] buffer = new char[8192];
                StringBuilder builder = new StringBuilder();
                int read;
                while((read = reader.read(buffer)) != -1)
                {
                    builder.append(buffer, 0, read);
                }
                body = builder.toString();
            }
        } finally
        {
            if(stream != null)
                stream.close();
            if(connection != null)
                connection.disconnect();
        }

        // body is null only when no stream was returned.
        return new HttpResponse(body, responseCode);
    }
}
