package app.issuecard.ui

import l1.m1_2

internal class HideVisibilityLambda(val visibleState: m1_2<Boolean>) : Function0<Unit> {
    override fun invoke() {
        // Always sets false, so repeated calls leave the state false.
        visibleState.value = false
    }
}
