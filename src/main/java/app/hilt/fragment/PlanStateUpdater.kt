/*
 * Applies a loaded plan triple to PlanViewModel. It records the plan change as the selected plan,
 * sets the title when a display-name string is found, and publishes a PlanPreviewData built from
 * the three parts.
 */
package app.hilt.fragment

import app.screen.toDisplayName
import app.subscription.plans2.PlanChange
import app.subscription.plans2.PlanSubscription
import freemium.plans.ui.PlanPreviewData

internal class PlanStateUpdater(
    private val viewModel: PlanViewModel
) : Function1<Triple<PlanSubscription, PlanChange, PlanSubscription?>, Unit> {

    override operator fun invoke(uiData: Triple<PlanSubscription, PlanChange, PlanSubscription?>) {
        val planSummary = uiData.first
        val purchase = uiData.second
        val promotion = uiData.third
        viewModel.selectedPlan = purchase
        // The title is left unchanged if getString returns null.
        viewModel.getString(planSummary.cacheKey.toDisplayName())?.let {
            viewModel.titleSource.m(it)
        }
        PlanPreviewData(
            displayedDetailedSubscription = planSummary,
            userCurrentSubscriptionPlan = purchase.plan,
            promotionalSubscriptionPlan = promotion?.plan
        ).let(viewModel.planUiStateSource::m)
    }
}
