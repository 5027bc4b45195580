package analyticsparams

import analytics4.EventLog
import app.analytics.events2.AnalyticsBaseLog

/** Parameter sets for named analytics logs. */
object AnalyticsParams {
    /** No parameters of its own: only the base entries every named log carries. */
    val EMPTY: EventLog.() -> Unit = AnalyticsBaseLog
}
