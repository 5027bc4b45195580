package ui.compose

import androidx.compose.runtime.MutableState

/** A Function0 implementation that cycles through items. */
class CycleIndex(
    private val indexState: MutableState<Int>,
    private val items: Array<Any?>
) : Function0<Unit> {
    override fun invoke() {
        // Wraps around; with 3 items, 2 becomes 0. An empty items array makes % throw
        // ArithmeticException.
        indexState.value = (indexState.value + 1) % items.size
    }
}
