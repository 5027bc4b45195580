/*
 * Analytics event named Credit Application Request Screen Abandoned, with no properties override.
 */
package app.credit.analytics

import analytics.events.AnalyticsEvent

internal class CreditApplicationRequestAbandonedEvent : AnalyticsEvent("Credit Application Request Screen Abandoned")
