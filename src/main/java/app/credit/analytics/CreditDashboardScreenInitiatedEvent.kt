/*
 * Dashboard-opened analytics event carrying three boolean flags and a nullable path. properties is
 * a getter, so a new map is built from the constructor values on each read. A null dashboardPath
 * stays in the map as a null value.
 */
package app.credit.analytics

import analytics.events.AnalyticsEvent

internal class CreditDashboardScreenInitiatedEvent(
    private val dashboardPath: String?,
    private val hasUnlockedCreditLimit: Boolean,
    private val hasActiveCredits: Boolean,
    private val hasPendingCredits: Boolean
) : AnalyticsEvent("Credit Dashboard Screen Initiated") {
    override val properties: Map<String, Any?> get() =
        mapOf(
            "credit_dashboard_has_unlocked_credit_limit" to hasUnlockedCreditLimit,
            "credit_dashboard_has_active_credits" to hasActiveCredits,
            "credit_dashboard_has_pending_credits" to hasPendingCredits,
            "credit_dashboard_screen_initiated_path" to dashboardPath
        )
}
