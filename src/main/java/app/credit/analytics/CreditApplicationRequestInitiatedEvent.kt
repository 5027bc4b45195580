/*
 * Analytics event named Credit Application Request Screen Initiated, with no properties override.
 */
package app.credit.analytics

import analytics.events.AnalyticsEvent

internal class CreditApplicationRequestInitiatedEvent : AnalyticsEvent("Credit Application Request Screen Initiated")
