package validation

import pin.ui.PinKey

/** Checks entered PIN values; an Invalid result carries the message shown to the user. */
interface Validator<in ValueT> {
    fun validate(pinValues: List<Pair<PinKey, ValueT>>): Result

    sealed class Result {
        object Valid : Result()
        data class Invalid(val message: String) : Result()
    }
}
