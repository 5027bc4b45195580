/*
 * Analytics event named Overdue Installment Checked, with no properties override.
 */
package app.credit.analytics

import analytics.events.AnalyticsEvent

internal class OverdueInstallmentCheckedEvent : AnalyticsEvent("Overdue Installment Checked")
