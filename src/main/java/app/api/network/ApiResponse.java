/*
 * Immutable result wrapper that pairs a ResourceStatus with an untyped payload, a message and an
 * optional status code, with value equality over all four fields.
 */
package app.api.network;

import kotlin.jvm.internal.Intrinsics;

public final class ApiResponse<T> {

  public final ResourceStatus status;
  public final T data;
  public final String message;
  public final String statusCode;

  // The int form of the status is ordinal + 1: 1 success, 2 error, 3 loading.
  public ApiResponse(int status, Object object, String message, String statusCode) {
    // A status of 0, or one above the number of constants, throws ArrayIndexOutOfBoundsException.
    this(ResourceStatus.values()[status - 1], object, message, statusCode);
  }

  public ApiResponse(ResourceStatus status, Object object, String message) {
    this(status, object, message, null);
  }

  public ApiResponse(ResourceStatus status, Object object, String message, String statusCode) {

    this.status = status;
    // Unchecked cast: a payload of the wrong type is not caught here. It fails with
    // ClassCastException wherever data is later used as T.
    this.data = (T) object;
    this.message = message;
    this.statusCode = statusCode;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;

    if (!(other instanceof ApiResponse)) return false;

    ApiResponse<?> that = (ApiResponse<?>)other;
    if (this.status != that.status) return false;
    if (!Intrinsics.areEqual(this.data, that.data)) return false;
    if (!Intrinsics.areEqual(this.message, that.message)) return false;
    if (!Intrinsics.areEqual(this.statusCode, that.statusCode)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Fields combine as ((s*31 + d)*31 + m)*31 + c, with each null counting as 0. This covers the
    // same four fields equals compares.
    int hash = ResourceStatus.hashOf(this.status);
    hash *= 31;
    Object dataValue = this.data;
    int statusCodeHash = 0;
    int partHash;
    if (dataValue == null) {
      partHash = 0;
    } else {
      partHash = dataValue.hashCode();
    }

    hash = (hash + partHash) * 31;
    String messageValue = this.message;
    if (messageValue == null) {
      partHash = 0;
    } else {
      partHash = messageValue.hashCode();
    }

    partHash = (hash + partHash) * 31;
    String statusCodeValue = this.statusCode;
    if (statusCodeValue != null) {
      statusCodeHash = statusCodeValue.hashCode();
    }

    return partHash + statusCodeHash;
  }

  @Override
  public String toString() {
    // Output looks like Response(status=..., data=..., message=..., statusCode=...), with null
    // fields printed as null.
    StringBuilder builder = new StringBuilder("Response(status=");
    builder.append(this.status);
    builder.append(", data=");
    builder.append(this.data);
    builder.append(", message=");
    builder.append(this.message);
    builder.append(", statusCode=");
    builder.append(this.statusCode);
    builder.append(')');
    return builder.toString();
  }
}
