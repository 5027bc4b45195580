/*
 * Sealed AnalyticsLog branch for event logs, such as timed events or events that carry properties.
 */
package analytics3

sealed class EventLog : AnalyticsLog()
