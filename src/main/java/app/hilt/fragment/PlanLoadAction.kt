/*
 * Fetches the card for the plan's id and hands the chained result to the view model's
 * disposeInOnCleared. ReloadAction runs on success, then bindLoadingState gets the refresh,
 * download and purchase signals, then DowngradeAnalyticsAction.
 */
package app.hilt.fragment

import app.resource.Resource
import app.resource.flow.bindLoadingState
import app.resource.flow.doOnSuccess
import app.subscription.plans2.PlanSubscription

internal class PlanLoadAction(
    private val viewModel: PlanViewModel,
    private val planSummary: PlanSubscription
) : Function0<Unit> {

    /**
     * The cast's type argument cannot be checked at runtime, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke() {
        val loadMeta = viewModel.planRepository.plansRepository.getCardByToken(planSummary.plan.id) as dj0.g_2<Resource<Any>>

        viewModel.disposeInOnCleared(loadMeta
            .doOnSuccess(ReloadAction(viewModel))
            .bindLoadingState(
                viewModel.refreshSignal,
                viewModel.downloadSignal,
                viewModel.purchaseSignal
            )
            .doOnSuccess(DowngradeAnalyticsAction(viewModel))
            .A())
    }
}
