/*
 * Builds an EventLog, runs the caller's initializer on it, then wraps the entries it collected in
 * an AnalyticsEvent2. namedLog names the log with a Right holding the given name, and setLog
 * passes a Left of Unit.
 */
package analytics4

import analytics3.AnalyticsEvent2
import app.either2.Either

object LogFactory {
@JvmStatic
inline fun namedLog(name: String, initializer: EventLog.() -> Unit): AnalyticsEvent2 {
    val log = EventLog(Either.Right(name))
    log.initializer()
    return AnalyticsEvent2(log.entries)
}

/** namedLog under the name some screens call. */
@JvmStatic
fun create(name: String, initializer: EventLog.() -> Unit): AnalyticsEvent2 = namedLog(name, initializer)

@JvmStatic
inline fun setLog(initializer: EventLog.() -> Unit): AnalyticsEvent2 {
    val log = EventLog(Either.Left(Unit))
    log.initializer()
    return AnalyticsEvent2(log.entries)
}
}
