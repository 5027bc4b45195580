/*
 * Analytics event named Credit Application Pending Signing Docs, with no properties override.
 */
package app.credit.analytics

import analytics.events.AnalyticsEvent

internal class CreditApplicationPendingSigningDocsEvent : AnalyticsEvent("Credit Application Pending Signing Docs")
