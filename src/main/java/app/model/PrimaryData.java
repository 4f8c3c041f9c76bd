package app.model;

/**
 * The primary part of a {@link Snapshot}; the code only passes it along.
 */
public interface PrimaryData {
}
