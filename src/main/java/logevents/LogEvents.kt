package logevents

import analytics3.AnalyticsEvent2
import analytics4.EventLog
import analytics4.LogFactory

/** A log for the analytics sinks filled by the given event's builder (the log itself carries no name). */
fun createLogEvent(initializer: EventLog.() -> Unit): AnalyticsEvent2 = LogFactory.setLog(initializer)
