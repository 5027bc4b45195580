/*
 * Models the PIN flow's three states, each carrying the entered key/value pairs and the attempt
 * count.
 */
package pin.ui

sealed interface PinState<ValueT> {

    val pinValues: List<Pair<PinKey, ValueT>>
    val attempt: Int

    data class Loading<ValueT>(
        override val pinValues: List<Pair<PinKey, ValueT>>,
        override val attempt: Int
    ) : PinState<ValueT>

    data class Input<ValueT>(
        override val pinValues: List<Pair<PinKey, ValueT>>,
        override val attempt: Int
    ) : PinState<ValueT>

    /**
     * Error defaults to no entered values. ApplyInputCoroutine checks attemptsExceeded to decide
     * whether to notify the controller.
     */
    data class Error<ValueT>(
        override val pinValues: List<Pair<PinKey, ValueT>> = emptyList(),
        val message: String,
        override val attempt: Int,
        val attemptsExceeded: Boolean
    ) : PinState<ValueT>
}
