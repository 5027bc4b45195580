package analytics3

import app.telemetry.LogSink
import java.util.function.Consumer

/** Writes each analytics event it is handed to the log sink (kind 1: the profile screen's updated email). */
class ItemsAdapterConsumer(
    private val logSink: LogSink<AnalyticsEvent, *>,
    private val kind: Int,
) : Consumer<Any?> {
    override fun accept(event: Any?) {
        logSink.writeLog(event as AnalyticsEvent)
    }
}
