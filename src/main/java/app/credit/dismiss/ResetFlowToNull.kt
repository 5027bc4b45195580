/*
 * A callable that clears the held DaldaLix by setting the state flow's value to null.
 */
package app.credit.dismiss

import kotlinx.coroutines.flow.MutableStateFlow
import credit.state.DaldaLix

class ResetFlowToNull(
    private val flow: MutableStateFlow<DaldaLix?>
) : () -> Unit {
    override fun invoke() {
        flow.value = null
    }
}
