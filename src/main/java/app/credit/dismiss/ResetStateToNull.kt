/*
 * A callable that clears its DaldaLix by setting the Compose mutable state to null.
 */
package app.credit.dismiss

import androidx.compose.runtime.MutableState
import credit.state.DaldaLix

class ResetStateToNull(
    private val state: MutableState<DaldaLix?>
) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
