package app.tracking

import app.either2.Either.Right
import java.time.LocalDateTime

class TimestampSupplier(private val timestampSource: StateTracker<Right<String>>) : () -> LocalDateTime {
    /**
     * Defers to the tracker's lazy timestamp, computed once on first read.
     */
    override fun invoke(): LocalDateTime = timestampSource.getTimestamp()
}
