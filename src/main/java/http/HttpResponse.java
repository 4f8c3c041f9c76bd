package http;

/**
 * The answer to one HTTP request: its body as text (null when there was none) and its status code.
 */
public final class HttpResponse {
    public final String body;
    public final int code;

    public HttpResponse(String body, int code) {
        this.body = body;
        this.code = code;
    }
}
