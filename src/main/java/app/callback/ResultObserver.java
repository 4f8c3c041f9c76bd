package app.callback;

/**
 * Marks a listener that {@link InputContentConnection} hands committed content to; it declares
 * nothing of its own.
 */
public interface ResultObserver {
}
