package gpay.migration

import app.functional2.ThrowingFunction

/** Adapters of Kotlin functions to the functions the Rx operators take. */
object Functions {
    class FunctionAdapter<T, R>(private val function: (T) -> R) : ThrowingFunction<T, R> {
        override fun apply(value: T): R = function(value)
    }
}
