package analytics3

/**
 * A log for the analytics sinks: Mixpanel logs (AnalyticsLog), MoEngage logs (MoEngageLog) or a
 * group of them (AnalyticsEvent2).
 */
abstract class AnalyticsEvent
