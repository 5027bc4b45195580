/*
 * A callable that runs the wrapped action on the warning values only when the secondary enabled
 * provider is null or returns false.
 */
package app.credit.dismiss

import credit.state.GenericWarningValues

class WarningActionUnlessSecondaryEnabled(
    private val state: GenericWarningValues,
    private val onAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val enabled = state.daldaLixButtonValues?.secondaryEnabledProvider?.invoke() ?: false
        if (!enabled) onAction()

    }
}
