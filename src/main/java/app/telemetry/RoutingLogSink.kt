/*
 * Splits one mixed stream of analytics events and identities between two typed sinks. AnalyticsLog
 * entries and MixpanelAnalyticsIdentity go to the event sink, and MoEngageLog entries and
 * MoEngageIdentity go to the metric sink. An AnalyticsEvent2 is unpacked, and each of its child
 * events is routed through writeLog again, so nested groups are flattened by recursion. Reset and
 * flush are passed to both sinks, event sink first.
 */
package app.telemetry

import analytics3.AnalyticsEvent
import analytics3.AnalyticsEvent2
import analytics3.AnalyticsLog
import analytics3.MixpanelAnalyticsIdentity
import analytics3.MoEngageIdentity
import analytics3.MoEngageLog
import androidx.datastore.preferences.protobuf.n_2
import kotlin.NoWhenBranchMatchedException

class RoutingLogSink(
    eventSink: LogSink<AnalyticsLog, MixpanelAnalyticsIdentity>,
    metricSink: LogSink<MoEngageLog, MoEngageIdentity>
) : LogSink<AnalyticsEvent, n_2> {

    private val eventSink: LogSink<AnalyticsLog, MixpanelAnalyticsIdentity> = eventSink
    private val metricSink: LogSink<MoEngageLog, MoEngageIdentity> = metricSink

    override fun writeIdentity(identity: n_2) {
        when (identity) {
            is MixpanelAnalyticsIdentity -> eventSink.writeIdentity(identity)
            is MoEngageIdentity -> metricSink.writeIdentity(identity)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun writeLog(log: AnalyticsEvent) {
        // Any event type not listed here throws instead of being dropped.
        when (log) {
            is AnalyticsEvent2 ->
                log.events.forEach { child -> writeLog(child) }
            is AnalyticsLog -> eventSink.writeLog(log)
            is MoEngageLog -> metricSink.writeLog(log)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @Throws(InterruptedException::class)
    override fun reset() {
        // If this reset throws InterruptedException, the metric sink is never reset.
        eventSink.reset()
        metricSink.reset()
    }

    override fun flush() {
        eventSink.flush()
        metricSink.flush()
    }
}
