package app.data;

/**
 * The secondary part of an {@code app.model.Snapshot}; the code only passes it along.
 */
public interface SecondaryData {
}
