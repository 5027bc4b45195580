package kyc

import fragment.state.DaldaLixManager
import credit.state.ErrorValuesBuilder

internal class NotifyDefaultEventAction(
    private val stateManagerProvider: () -> DaldaLixManager,
) : () -> Unit {
    // Posts an error state to the state observer.
    override fun invoke() {
        // The provider is called on each invoke, and a new error value is built each time.
        stateManagerProvider().stateRequestObserver.onChanged(ErrorValuesBuilder().build())
    }
}
