package analytics3

/**
 * The logs one builder block collected, in the order they were added; a sink writes each in turn.
 */
data class AnalyticsEvent2(val events: Set<AnalyticsEvent>) : AnalyticsEvent()
