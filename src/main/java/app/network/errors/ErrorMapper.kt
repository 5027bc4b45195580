/*
 * Contract for mapping throwables onto an error type chosen by the implementer, plus a
 * parameterless fallback error.
 */
package app.network.errors

interface ErrorMapper<out ErrorT> {
    fun unknownError(): ErrorT

    fun mapThrowable(throwable: Throwable): ErrorT
}
