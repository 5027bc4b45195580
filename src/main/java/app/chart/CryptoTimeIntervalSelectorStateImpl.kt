/*
 * Keeps the selected interval index in Compose state, so reads during composition or layout follow
 * changes and writes trigger updates; equality and hash depend only on the current index.
 */
package app.chart

import androidx.compose.runtime.mutableStateOf

class CryptoTimeIntervalSelectorStateImpl(initialIndex: Int) : IntervalSelectorState {
    private val selectedIndexState = mutableStateOf(initialIndex)

    override var selectedIndex: Int
        get() = selectedIndexState.value
        set(value) {
            selectedIndexState.value = value
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, so a subclass never compares equal.
        if (other?.javaClass != CryptoTimeIntervalSelectorStateImpl::class.java) return false
        other as CryptoTimeIntervalSelectorStateImpl
        return selectedIndex == other.selectedIndex
    }

    override fun hashCode() = selectedIndex
}
