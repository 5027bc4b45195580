/*
 * Wraps a plan code; because it defines no equals of its own, two keys compare by reference.
 */
package app.subscription.plans2

class PlanCacheKey(
    val planCode: String,
)
