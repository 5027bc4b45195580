/*
 * Keeps the current input mode in Compose state and exposes its integer code as the
 * ApduCommandType mode.
 */
package app.input

import androidx.compose.runtime.mutableStateOf

class InputModeHolder(
    initialValue: Int,
    val onModeChanged: (InputMode) -> Boolean,
) : ApduCommandType {

    private val modeState = mutableStateOf(InputMode(initialValue))

    override val mode: Int
        get() = modeState.value.code
}
