/*
 * Flips the shared visible state on every call, whatever checked value is passed in, so true and
 * false both invert it.
 */
package app.issuecard.ui

import androidx.compose.runtime.MutableState

internal class ToggleVisibilityLambda(val visibleState: MutableState<Boolean>) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        visibleState.value = !visibleState.value
    }
}
