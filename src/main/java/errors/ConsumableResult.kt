package errors

/**
 * The scope a failed call's error is handled in: a handler that takes the error marks it consumed,
 * and an error left unconsumed falls to the caller's generic error display.
 */
open class ConsumableResult<T> {

    /** An error with whether a handler took it. */
    open class Outcome<out E>(val error: E, val consumed: Boolean)

    class ConsumableNetworkError<out E>(error: E, consumed: Boolean) : Outcome<E>(error, consumed)
}

/** The same scope under the name the KYC screens use. */
typealias ApiErrorContext<T> = ConsumableResult<T>

/** The same scope under the name the P2P presenter uses. */
typealias ErrorHolder<T> = ConsumableResult<T>

/** The wrapped failure that the error mappers put in a Left. */
typealias GenericError2 = NetworkError.GenericError2
