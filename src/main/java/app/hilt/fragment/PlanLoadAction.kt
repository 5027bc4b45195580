package app.hilt.fragment

import app.resource.flow.bindLoadingState
import app.resource.flow.doOnSuccess
import app.subscription.plans2.PlanSubscription

internal class PlanLoadAction(
    private val viewModel: PlanViewModel,
    private val planSummary: PlanSubscription
) : Function0<Unit> {

    override operator fun invoke() {
        // Every invocation starts a fresh switch request for this plan id.
        val loadMeta = viewModel.planRepository.repository.switchPlan(planSummary.plan.id)

        // ReloadAction runs before the loading signals are bound, downgrade analytics only after
        // them.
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
