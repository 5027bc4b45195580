package app.metrics.model

/** One event reported to the metrics listener. */
open class MetricEvent
