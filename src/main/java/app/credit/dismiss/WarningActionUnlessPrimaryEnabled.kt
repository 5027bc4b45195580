/*
 * A callable that runs the wrapped action on the warning values only when the primary enabled
 * provider is null or returns false.
 */
package app.credit.dismiss

import credit.state.GenericWarningValues

class WarningActionUnlessPrimaryEnabled(
    private val state: GenericWarningValues,
    private val onAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val enabled = state.daldaLixButtonValues?.primaryEnabledProvider?.invoke() ?: false
        if (!enabled) onAction()
    }
}
