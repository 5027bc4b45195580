package app.metrics

import app.metrics.model.MetricEvent

/** Reports metric events to its listener. */
open class MetricsReporter {
    fun interface Listener {
        fun report(event: MetricEvent)
    }

    /** Hands each event to the listener. */
    class Handler(@JvmField val listener: Listener)
}
