/*
 * Analytics event named Credit Application Pending Phone Call, with no properties override.
 */
package app.credit.analytics

import analytics.events.AnalyticsEvent

internal class CreditApplicationPendingPhoneCallEvent : AnalyticsEvent("Credit Application Pending Phone Call")
