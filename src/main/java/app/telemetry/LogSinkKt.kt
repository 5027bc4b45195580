/*
 * Lets callers build an EventLog with a builder block and write it to a sink in one call.
 */
package app.telemetry

import analytics3.AnalyticsEvent
import analytics4.EventLog
import analytics4.LogFactory
import androidx.datastore.preferences.protobuf.n_2
import app.either2.Either

fun LogSink<AnalyticsEvent, *>.sendLog(block: EventLog.() -> Unit) {
    writeLog(LogFactory.setLog(block))
}
