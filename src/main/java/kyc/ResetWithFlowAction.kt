/*
 * Like ResetAction, each call fetches the manager from the provider and dismisses it.
 */
package kyc

import fragment.state.DaldaLixManager

internal class ResetWithFlowAction(
    private val stateManagerProvider: () -> DaldaLixManager,
) : () -> Unit {
    override fun invoke() {
        stateManagerProvider().dismiss()
    }
}
