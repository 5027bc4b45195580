/*
 * Holds per-request settings for priority, a cancellable flag and an executor in final fields, and
 * compares them by value, so options with the same three values are equal and hash alike.
 */
package cardservice;

import com.google.android.gms.common.internal.Objects;

import java.util.concurrent.Executor;

public final class RequestOptions {

  public final int priority;
  public final Executor executor;
  public final boolean cancellable;

  /**
   * Constructor that assigns the request options to the default values.
   */
  public RequestOptions() {
    priority = 0;
    cancellable = false;
    // The default options carry no executor, so executor may be null and equals and hashCode must
    // accept that.
    executor = null;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RequestOptions)) {
      return false;
    }
    RequestOptions other = (RequestOptions) o;
    return this.priority == other.priority
        && this.cancellable == other.cancellable
        && Objects.equal(this.executor, other.executor);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(priority, cancellable, executor);
  }
}
