package app.issuecard.ui

import l1.m1_2

internal class ToggleVisibilityLambda(val visibleState: m1_2<Boolean>) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        // Flips the state on every call; the checked argument is ignored.
        visibleState.value = !visibleState.value
    }
}
