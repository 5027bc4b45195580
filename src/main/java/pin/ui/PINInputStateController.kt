/*
 * Turns key presses and clear requests into PIN entry states, checks a completed PIN against the
 * validators, counts failed attempts and reports success or lockout through the constructor
 * callbacks. Callers push InputEvent values into events. A collector started in init reads each
 * event together with the current state value, derives the next states and writes them back into
 * state. enabled follows whether the key-to-value map has any entries.
 */
package pin.ui

import coroutines.asCoroutineContext
import app.coroutines.dispatchers.DispatcherFactory
import app.either2.Either
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import validation.Validator

internal class PINInputStateController<ValueT : Any>(
    scope: CoroutineScope,
    private val dispatcherFactory: DispatcherFactory,
    private val pinLength: Int,
    private val validators: List<Validator<ValueT>>,
    private val numKeyValueMap: StateFlow<Map<PinKey, ValueT>>,
    private val onValuesChanged: (List<ValueT>) -> Unit,
    private val maxNumberOfAttempts: Int,
    private val onLockout: () -> Unit
) {
    /**
     * Rejects zero and negative limits other than the infinity marker, so an attempt limit is
     * always at least one attempt.
     */
    init {
        if (maxNumberOfAttempts != NUMBER_OF_ATTEMPTS_INFINITY && maxNumberOfAttempts <= 0) {
            throw IllegalArgumentException("maxNumberOfAttempts must be either NUMBER_OF_ATTEMPTS_INFINITY or > 0")
        }
    }

    /**
     * Entry starts with no values on attempt 1; validate raises this counter on each failed check.
     */
    val state: MutableStateFlow<PinState<ValueT>> = MutableStateFlow(PinState.Input(listOf(), 1))

    /**
     * The initial value is read directly from the map so the flag is correct before any subscriber
     * starts the mapping; an empty map disables input.
     */
    val enabled: StateFlow<Boolean> = numKeyValueMap.map { it.values.isNotEmpty() }.stateIn(
        scope,
        SharingStarted.WhileSubscribed(),
        numKeyValueMap.value.isNotEmpty()
    )

    /**
     * With no replay, events sent before the collector subscribes are lost. The single slot with
     * DROP_OLDEST keeps emitting from suspending, but while the collector is paused in a
     * validation delay only the newest pending event survives.
     */
    val events: MutableSharedFlow<InputEvent<ValueT>> = MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST)

    init {
        scope.launch(dispatcherFactory.asCoroutineContext()) {
            events
                .transform {
                    val currentState = state.value
                    when (it) {
                        // Clear removes the last entered value and keeps the attempt count;
                        // max(size - 1, 0) keeps the sublist end from going negative when nothing
                        // is entered.
                        InputEvent.Clear -> {
                            emit(
                                when (currentState) {
                                    is PinState.Error,
                                    is PinState.Loading -> {
                                        currentState.run {
                                            PinState.Input(
                                                pinValues.subList(0, max(pinValues.size - 1, 0)),
                                                attempt
                                            )
                                        }
                                    }
                                    is PinState.Input -> {
                                        PinState.Input(
                                            pinValues = if (currentState.pinValues.isEmpty())
                                                currentState.pinValues
                                            else
                                                currentState.pinValues.subList(0, max(currentState.pinValues.size - 1, 0)),
                                            attempt = currentState.attempt
                                        )
                                    }
                                }
                            )
                        }
                        is InputEvent.Input -> processInput(
                            currentState,
                            it,
                            this::emit
                        )
                    }
                }
                .collect { state.value = it }
        }
    }

    /**
     * Each event adds at most one value. Only the event that fills the PIN starts validation; all
     * other paths end in the single emit at the bottom.
     */
    private suspend fun processInput(
        currentState: PinState<ValueT>,
        inputEvent: InputEvent.Input<ValueT>,
        emit: suspend (PinState<ValueT>) -> Unit
    ) {
        val nonIncrementedNewState: PinState<ValueT> = when (currentState) {
            is PinState.Input -> {
                if (currentState.pinValues.size < pinLength) {
                    val newState = PinState.Input(
                        currentState.pinValues.plus(inputEvent.key to inputEvent.value),
                        currentState.attempt
                    )
                    if (newState.pinValues.size == pinLength) {
                        // The PIN is complete: validate it while keeping the input visible for a minimum time
                        coroutineScope {
                            emit(newState)
                            // Validation starts before the 800 ms delay so the two overlap; a
                            // slower check is waited for in full by await.
                            val validation = async { validate(newState) }
                            delay(800L)
                            when (val result = validation.await()) {
                                is Either.Left -> {
                                    // The error is shown for 500 ms before onLockout runs. For
                                    // example, with a limit of 3, the third failure comes from
                                    // attempt 3, becomes attempt 4, and 4 > 3 triggers lockout.
                                    emit(result.value)
                                    delay(500L)
                                    if (result.value.attemptsExceeded) {
                                        onLockout()
                                    }
                                }
                                is Either.Right -> onValuesChanged(result.value.pinValues.map { it.second })
                            }
                        }
                        // Returns early so the completed input, already emitted above, is not
                        // emitted again; after a success the state stays as that full input.
                        return
                    }
                    newState
                } else {
                    // Keys pressed once the PIN is full are ignored.
                    currentState
                }
            }
            is PinState.Loading<ValueT> -> currentState
            is PinState.Error<ValueT> -> PinState.Input(
                listOf(inputEvent.key to inputEvent.value),
                currentState.attempt
            )
        }
        emit(nonIncrementedNewState)
    }

    /**
     * The first validator that returns Invalid decides the error message; later validators are not
     * run. Right is returned only when none of them is invalid.
     */
    suspend fun validate(input: PinState.Input<ValueT>): Either<PinState.Error<ValueT>, PinState.Input<ValueT>> {
        validators.forEach { validator ->
            val invalid = validator.validate(input.pinValues) as? Validator.Result.Invalid
            when (invalid) {
                null -> Unit
                else -> return Either.Left(
                    PinState.Error(
                        message = invalid.message,
                        attempt = input.attempt + 1,
                        attemptsExceeded = maxNumberOfAttempts != NUMBER_OF_ATTEMPTS_INFINITY && input.attempt + 1 > maxNumberOfAttempts
                    )
                )
            }
        }
        return Either.Right(input)
    }

    /** The dispatchers validation runs on. */
    val dispatchers: DispatcherFactory get() = dispatcherFactory

    /** Told when a failed validation used up the last attempt. */
    fun onAttemptsExceeded() = onLockout()

    /** Told the values of a PIN that passed validation. */
    fun onPinValidated(values: List<ValueT>) = onValuesChanged(values)

    /**
     * Clear is typed as InputEvent<Nothing> so one object fits events of any value type.
     */
    sealed interface InputEvent<out ValueT : Any> {
        object Clear : InputEvent<Nothing>
        data class Input<ValueT : Any>(
            val key: PinKey,
            val value: ValueT
        ) : InputEvent<ValueT>
    }

    companion object {
        /**
         * Passing this as maxNumberOfAttempts turns off the attemptsExceeded check, so onLockout
         * is never called.
         */
        const val NUMBER_OF_ATTEMPTS_INFINITY = -1
    }
}
