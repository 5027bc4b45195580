/*
 * Sealed AnalyticsEvent subtype rooting the MoEngage logs, separate from the AnalyticsLog tree.
 */
package analytics3

sealed class MoEngageLog : AnalyticsEvent()
