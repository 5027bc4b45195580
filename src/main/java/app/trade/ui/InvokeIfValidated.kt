package app.trade.ui

import androidx.compose.ui.focus.FocusState

class InvokeIfValidated(
    private val onValid: () -> Unit
) : (FocusState) -> Unit {
    override fun invoke(validated: FocusState) {
        // onValid runs only when the state is focused.
        if (validated.isFocused) onValid()
    }
}
