package request;

/**
 * The request a {@code app.api.parser.JsonResponseParser} answers; the code only passes it along.
 */
public interface ApiRequest {
}
