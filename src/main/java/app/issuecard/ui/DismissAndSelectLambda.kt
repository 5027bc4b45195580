/*
 * Closes a dropdown by setting its visible state to false, then reports the chosen item to
 * onSelect.
 */
package app.issuecard.ui

import androidx.compose.runtime.MutableState

class DismissAndSelectLambda(
    val visibleState: MutableState<Boolean>,
    val onSelect: Function1<DropdownItem, Unit>,
    val item: DropdownItem
) : Function0<Unit> {
    override fun invoke() {
        // The state is cleared before onSelect runs, so the menu stays hidden even if onSelect
        // throws.
        visibleState.value = false
        onSelect.invoke(item)
    }
}
