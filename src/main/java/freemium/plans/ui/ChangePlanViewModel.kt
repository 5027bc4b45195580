/*
 * Adds two header flags on top of the shared plans view model: whether the displayed plan can be
 * upgraded to, and whether a downgrade may be offered. Both are recomputed on each read from the
 * fields the adapter sets before calling notifyChange.
 */
package freemium.plans.ui

import androidx.compose.ui.platform.m2_2
import com.galnobex.freemium.plans.domain.SubscriptionPlanUtils
import app.resources.ResourceProvider
import app.subscription.plans2.ActivePlanSubscription

/**
 * ViewModel for the header item of the plans list.
 */
class ChangePlanViewModel(resourceManager: ResourceProvider) :
    FreemiumPlansViewModel(resourceManager) {

    val isPlanUpgradable: Boolean
        get() {
            // With no promotion plan the result is true; with a promotion plan but no user plan it
            // is false; otherwise m2_2.A on the promotion and user plans decides.
            val displayedPlan = promotionPlan ?: return true
            return m2_2.A(displayedPlan, userPlan ?: return false)
        }

    val isDowngradeAllowed: Boolean
        get() {
            return when (val subscription = detailedSubscription) {
                is ActivePlanSubscription -> {
                    // A disabled free active subscription blocks the downgrade outright while the
                    // user's plan is paid, whatever planChangeType says; in every other case the
                    // flag is whether planChangeType is DOWNGRADE.
                    if (SubscriptionPlanUtils.isFreePlan(subscription.plan) && !subscription.enabled) {
                        userPlan?.let {
                            if (SubscriptionPlanUtils.isPaidPlan(it)) return false
                        }
                    }
                    planChangeType == FreemiumPlansViewModel.PlanChangeType.DOWNGRADE
                }
                else -> planChangeType == FreemiumPlansViewModel.PlanChangeType.DOWNGRADE
            }
        }
}
