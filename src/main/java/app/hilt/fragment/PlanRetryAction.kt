package app.hilt.fragment

import app.resource.flow.bindLoadingState
import app.resource.flow.doOnSuccess
import app.subscription.plans2.PlanSubscription

internal class PlanRetryAction(
    private val viewModel: PlanViewModel,
    private val planSummary: PlanSubscription
) : Function0<Unit> {

    override operator fun invoke() {
        val retryMeta = viewModel.planRepository.repository.switchPlan(planSummary.plan.id)

        // Same chain as PlanLoadAction, but the third signal is downgradeSignal instead of
        // purchaseSignal and no downgrade analytics is logged.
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
