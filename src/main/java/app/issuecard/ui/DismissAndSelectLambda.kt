package app.issuecard.ui

import l1.m1_2

class DismissAndSelectLambda(
    val visibleState: m1_2<Boolean>,
    val onSelect: Function1<DropdownItem, Unit>,
    val item: DropdownItem
) : Function0<Unit> {
    override fun invoke() {
        // Visibility is cleared before onSelect runs, so the callback sees it as false.
        visibleState.value = false
        onSelect.invoke(item)
    }
}
