/*
 * Lets code in this package refer to analytics3's log base class as AnalyticsEvent.
 */
package analyticsevents

typealias AnalyticsEvent = analytics3.AnalyticsEvent
