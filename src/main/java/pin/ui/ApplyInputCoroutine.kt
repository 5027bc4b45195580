/*
 * Shows a pending PIN check as a race between a delayed loading state and the validation result.
 * Two producers start together in the caller's scope. One emits Loading after loadingDelay. The
 * other validates loadingInput on the controller's dispatcher and reports the outcome to the
 * controller. Whichever value arrives first decides the path, so a fast validation skips the
 * loading state entirely.
 */
package pin.ui

import dispatch.dispatcherOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.delay
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withContext
import logging.Logger
import app.either2.Either

internal class ApplyInputCoroutine<ValueT : Any>(
    private val loadingDelay: Long,
    private val onState: suspend (PinState<ValueT>) -> Unit,
    private val onValidate: suspend (PinState<ValueT>) -> Unit,
    private val retryDelay: Long,
    private val inputState: PinState.Input<ValueT>,
    private val controller: PINInputStateController<ValueT>,
    private val loadingInput: PinState.Input<ValueT>
) {
    suspend fun CoroutineScope.run() {

        // Builds Loading from inputState, not loadingInput. For example, with loadingDelay 300 and
        // a validation that takes 100 ms, this value never wins the select.
        val loadingProducer = produce<PinState<ValueT>> {
            delay(loadingDelay)
            send(PinState.Loading(inputState.pinValues, inputState.attempt))
        }
        // Left carries an Error state and Right an Input state. The controller hears about
        // exceeded attempts or the validated values before the state is sent.
        val validationProducer = produce<PinState<ValueT>> {
            val validatedPINState = withContext(dispatcherOf(controller.dispatchers)) {
                controller.validate(loadingInput)
            }
            val state: PinState<ValueT> = when (validatedPINState) {
                is Either.Left -> {
                    if (validatedPINState.value.attemptsExceeded) {
                        controller.onAttemptsExceeded()
                    }
                    validatedPINState.value
                }
                is Either.Right -> {
                    controller.onPinValidated(validatedPINState.value.pinValues.map { it.second })
                    validatedPINState.value
                }
            }
            send(state)
        }

        // Index 0: the validation result arrived first; index 1: the loading state arrived first.
        select<Pair<Int, ChannelResult<PinState<ValueT>>>> {
            validationProducer.onReceiveCatching { 0 to it }

            loadingProducer.onReceiveCatching { 1 to it }
        }.also {

            val (index, state) = it

            if (index == 0) {
                // Validation won, so the pending loading emission is cancelled and never shown.
                loadingProducer.cancel()
                state.onSuccess { result -> onState(result) }
            } else {
                // Loading won, so it goes to onValidate first. After retryDelay, the caller
                // suspends until validation sends its state.
                state.onSuccess { loading ->
                    onValidate(loading)
                    delay(retryDelay)
                    onState(validationProducer.receive())
                }
            }

            state.onFailure { error -> Logger.logError(error) }
        }
    }
}
