/*
 * Holds the loop's mutable backoff state, alongside the fixed delay used after a success.
 */
package app.assets

import kotlin.time.Duration

internal class RetryBackoff(
  val delay: Duration
) {
  var step: Int = 2
  var count: Int = 3
}
