/*
 * Repeats PlanLoadAction's card fetch for the plan's id with the same reload on success. It binds
 * loading state to downgradeSignal instead of purchaseSignal, records no downgrade analytics, and
 * hands the chain to disposeInOnCleared.
 */
package app.hilt.fragment

import app.resource.Resource
import app.resource.flow.bindLoadingState
import app.resource.flow.doOnSuccess
import app.subscription.plans2.PlanSubscription

internal class PlanRetryAction(
    private val viewModel: PlanViewModel,
    private val planSummary: PlanSubscription
) : Function0<Unit> {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke() {
        val retryMeta = viewModel.planRepository.plansRepository.getCardByToken(planSummary.plan.id) as dj0.g_2<Resource<Any>>

        viewModel.disposeInOnCleared(retryMeta
            .doOnSuccess(ReloadAction(viewModel))
            .bindLoadingState(
                viewModel.refreshSignal,
                viewModel.downloadSignal,
                viewModel.downgradeSignal
            )
            .A())
    }
}
