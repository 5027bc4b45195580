/*
 * Analytics event named Overdue Installment Started Payment, with no properties override.
 */
package app.credit.analytics

import analytics.events.AnalyticsEvent

internal class OverdueInstallmentStartedPaymentEvent : AnalyticsEvent("Overdue Installment Started Payment")
