package app.hilt.fragment

import app.subscription2.SubscriptionInfoState

internal class ReloadAction(
    private val viewModel: PlanViewModel
) : Function1<SubscriptionInfoState, Unit> {

    /**
     * Any successful switch triggers the reload, whatever state it carried.
     */
    override operator fun invoke(reloadMeta: SubscriptionInfoState) {
        viewModel.navigator.reloader.reload()
    }
}
