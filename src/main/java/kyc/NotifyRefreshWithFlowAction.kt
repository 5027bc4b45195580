package kyc

import fragment.state.DaldaLixManager
import credit.state.LoadingValuesBuilder

internal class NotifyRefreshWithFlowAction(
    private val stateManagerProvider: () -> DaldaLixManager,
) : () -> Unit {
    // Posts a loading state to the state observer.
    override fun invoke() {
        // The provider is called on each invoke, and a new loading value is built each time.
        stateManagerProvider().stateRequestObserver.onChanged(LoadingValuesBuilder().build())
    }
}
