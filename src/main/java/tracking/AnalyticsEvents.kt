package tracking

import analytics3.AnalyticsEvent
import analytics4.EventLog
import analytics4.LogFactory

/** The unnamed log the builder fills, as the analytics sinks take it. */
fun toAnalyticsEvent(builder: (EventLog) -> Unit): AnalyticsEvent = LogFactory.setLog(builder)
