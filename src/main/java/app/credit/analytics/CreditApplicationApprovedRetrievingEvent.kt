/*
 * Analytics event named Credit Application Approved Retrieving Details, with no properties
 * override.
 */
package app.credit.analytics

import analytics.events.AnalyticsEvent

internal class CreditApplicationApprovedRetrievingEvent : AnalyticsEvent("Credit Application Approved Retrieving Details")
