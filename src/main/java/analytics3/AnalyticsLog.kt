/*
 * Sealed AnalyticsEvent subtype grouping the Mixpanel log kinds, so `when` matches over it can be
 * exhaustive.
 */
package analytics3

sealed class AnalyticsLog : AnalyticsEvent()
