package analyticslog

import analytics3.AnalyticsEvent2
import analytics4.EventLog
import analytics4.LogFactory

/** The unnamed log this builder fills, as LogFactory.setLog builds it. */
fun ((EventLog) -> Unit).setLog(): AnalyticsEvent2 = LogFactory.setLog(this)
