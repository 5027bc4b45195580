package pinstate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.coroutines.dispatchers.DispatcherFactory
import keypad.DEFAULT_PIN_LENGTH
import keypad.PinPadState
import kotlinx.coroutines.flow.StateFlow
import pin.ui.PINInputStateController
import pin.ui.PinKey
import pin.ui.PinNumKeyValue
import validation.Validator

/**
 * Remembers the pad's state for choosing a PIN: a full PIN is checked against status; one that
 * passes goes to onSetPin, and after maxAttempts failing ones onResetPin runs.
 */
@Composable
fun bottomSheetPin(
    dispatcherProvider: DispatcherFactory,
    status: List<Validator<PinNumKeyValue>>,
    pinState: StateFlow<Map<PinKey, PinNumKeyValue>>,
    onSetPin: (List<PinNumKeyValue>) -> Unit,
    maxAttempts: Int = PINInputStateController.NUMBER_OF_ATTEMPTS_INFINITY,
    onResetPin: () -> Unit,
): PinPadState<PinNumKeyValue> {
    val scope = rememberCoroutineScope()
    return remember(pinState) {
        PinPadState(
            PINInputStateController(
                scope, dispatcherProvider, DEFAULT_PIN_LENGTH, status, pinState, onSetPin, maxAttempts, onResetPin,
            ),
            pinState,
            DEFAULT_PIN_LENGTH,
        )
    }
}
