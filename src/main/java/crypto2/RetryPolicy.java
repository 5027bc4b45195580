/*
 * Decides whether a failed call may be retried and whether a token is stale.
 */
package crypto2;

import tokens.CardToken2;

public interface RetryPolicy {
  boolean isRetryable(Exception exception);

  boolean isStale(CardToken2 token);
}
