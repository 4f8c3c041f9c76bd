package app.api.network;

/**
 * Status of an {@link ApiResponse}. The static helpers are the forms the Java observers read it
 * through: each gives the ordinal (0 success, 1 error, 2 loading) or the hash.
 */
public enum ResourceStatus {
  SUCCESS,
  ERROR,
  LOADING;

  public static int ordinal(ResourceStatus status) {
    return status.ordinal();
  }

  public static int ordinalOf(ResourceStatus status) {
    return status.ordinal();
  }

  public static int statusOf(ResourceStatus status) {
    return status.ordinal();
  }

  public static int hashOf(ResourceStatus status) {
    return status.hashCode();
  }
}
