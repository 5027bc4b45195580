/*
 * Sets the shared visible state to false, so repeated calls leave it hidden.
 */
package app.issuecard.ui

import androidx.compose.runtime.MutableState

internal class HideVisibilityLambda(val visibleState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = false
    }
}
