package keypad

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.coroutines.dispatchers.DispatcherFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import pin.ui.PINInputStateController
import pin.ui.PinKey
import pin.ui.PinState
import pinvalues.PinValueSource
import validation.PinValidationRule.PinValidationResult

/** PIN length used when the screen does not set one (pinLength -1). */
const val DEFAULT_PIN_LENGTH = 4

/** Wrong PINs allowed before the pad reports the attempts as exceeded. */
const val DEFAULT_MAX_PIN_ATTEMPTS = 3

/** What the PIN pad shows (entered keys, error) and what its keys do; made by rememberPinPadState. */
class PinPadState<ValueT : Any> internal constructor(
    private val controller: PINInputStateController<ValueT>,
    private val numKeyValues: StateFlow<Map<PinKey, ValueT>>,
    val pinLength: Int,
) {
    val pinState: StateFlow<PinState<ValueT>> get() = controller.state

    /** False until the key values are loaded. */
    val enabled: StateFlow<Boolean> get() = controller.enabled

    fun onKey(key: PinKey) {
        val value = numKeyValues.value[key] ?: return
        controller.events.tryEmit(PINInputStateController.InputEvent.Input(key, value))
    }

    /** Removes the last entered key. */
    fun onDelete() {
        controller.events.tryEmit(PINInputStateController.InputEvent.Clear)
    }

    /** Shows a wrong-PIN answer and counts the attempt; returns whether the attempts are now exceeded. */
    internal fun onWrongPin(message: String, maxAttempts: Int): Boolean {
        val attempt = controller.state.value.attempt + 1
        val exceeded = attempt > maxAttempts
        controller.state.value = PinState.Error(message = message, attempt = attempt, attemptsExceeded = exceeded)
        return exceeded
    }
}

/** The key values of the view model, empty until they are loaded. */
@Composable
fun <ValueT : Any> numKeyValues(source: PinValueSource<ValueT>): StateFlow<Map<PinKey, ValueT>> {
    val scope = rememberCoroutineScope()
    return remember(source) {
        source.numKeyValueMap
            .map { it.orEmpty() }
            .stateIn(scope, SharingStarted.Eagerly, source.numKeyValueMap.value.orEmpty())
    }
}

/**
 * Remembers the pad's state: keys go to a PINInputStateController, a full PIN to onPinEntered; each
 * wrong-PIN answer from pinPadEvents is shown and counted, and after maxAttempts of them
 * onMaxAttemptsExceeded runs (once the error has been shown for a moment).
 */
@Composable
fun <ValueT : Any> rememberPinPadState(
    dispatcherFactory: DispatcherFactory,
    numKeyValues: StateFlow<Map<PinKey, ValueT>>,
    pinPadEvents: Flow<PinValidationResult.Error>,
    onPinEntered: (List<ValueT>) -> Unit,
    pinLength: Int,
    onMaxAttemptsExceeded: () -> Unit,
    maxAttempts: Int = DEFAULT_MAX_PIN_ATTEMPTS,
): PinPadState<ValueT> {
    val scope = rememberCoroutineScope()
    val length = if (pinLength > 0) pinLength else DEFAULT_PIN_LENGTH
    val state = remember(numKeyValues, length) {
        PinPadState(
            PINInputStateController(
                scope,
                dispatcherFactory,
                length,
                emptyList(),
                numKeyValues,
                onPinEntered,
                PINInputStateController.NUMBER_OF_ATTEMPTS_INFINITY,
                onMaxAttemptsExceeded,
            ),
            numKeyValues,
            length,
        )
    }
    LaunchedEffect(state, pinPadEvents) {
        pinPadEvents.collect { error ->
            if (state.onWrongPin(error.message, maxAttempts)) {
                delay(500L)
                onMaxAttemptsExceeded()
            }
        }
    }
    return state
}
