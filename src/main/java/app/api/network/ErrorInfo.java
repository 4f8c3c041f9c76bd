/*
 * Value object carrying the HTTP status code that ApiClient's interceptors post as a session
 * error. msg is the same on every instance, so equality, hashing and the printed form vary only
 * with code.
 */
package app.api.network;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorInfo {
  public final int code;
  public final String msg = "";

  public ErrorInfo(final int code) {
    this.code = code;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ErrorInfo)) return false;
    ErrorInfo that = (ErrorInfo)other;
    if (this.code != that.code) return false;
    if (!Intrinsics.areEqual(this.msg, that.msg)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int codeHash = Integer.hashCode(this.code);
    return codeHash * 31 + this.msg.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("Error(code=");
    builder.append(this.code);
    builder.append(", msg=");
    builder.append(this.msg);
    builder.append(')');
    return builder.toString();
  }
}
