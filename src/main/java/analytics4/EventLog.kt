package analytics4

import analytics3.AnalyticsEvent
import app.either2.Either
import java.time.LocalDateTime

/**
 * Builder class useful for logging of analytics
 *
 * [logName] Represents the actual event name, for specific named logs.
 *
 */
class EventLog(val logName: Either<Unit, String>) {
    /**
     * A LinkedHashSet keeps insertion order and drops any event equal to one already added.
     */
    val entries = LinkedHashSet<AnalyticsEvent>()

    /**
     * This is lazy, so the first now() call fixes the time and every later call returns that same
     * value.
     */
    private val clock by lazy { LocalDateTime.now() }
    fun now(): LocalDateTime = clock

    fun add(event: AnalyticsEvent) { entries.add(event) }
}
