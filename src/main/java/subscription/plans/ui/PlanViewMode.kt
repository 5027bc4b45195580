/*
 * Sets how InitialPlanIndexFinder picks the starting plan, and is also sent to each preview
 * fragment.
 */
package subscription.plans.ui

enum class PlanViewMode {
    CHANGE_PLAN,
    UPGRADE
}
