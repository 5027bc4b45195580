/*
 * Reads a StateTracker's lazy timestamp, so a state built with it gets the tracker's fixed moment
 * as its creation time.
 */
package app.tracking

import java.time.LocalDateTime

class TimestampSupplier(private val timestampSource: StateTracker) : () -> LocalDateTime {
    override fun invoke(): LocalDateTime = timestampSource.getTimestamp()
}
