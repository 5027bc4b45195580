/*
 * Each invocation gets a DaldaLixManager from the provider and calls dismiss on it.
 */
package kyc

import fragment.state.DaldaLixManager

internal class ResetAction(
    private val stateManagerProvider: () -> DaldaLixManager,
) : () -> Unit {
    override fun invoke() {
        stateManagerProvider().dismiss()
    }
}
