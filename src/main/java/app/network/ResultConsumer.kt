/*
 * Sends the outcome of a network call to one of two callbacks. The Right value goes to the success
 * dispatcher. The Left API error is turned into a common network exception and passed to the error
 * handler.
 */
package app.network

import app.either2.Either
import app.mapping.toCommonNetworkException
import app.pas.callbacks.ResultDispatcher
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult
import handlers.ErrorHandler
import app.functional2.e_2

class ResultConsumer<T>(
    private val onSuccess: ResultDispatcher,
    private val onError: ErrorHandler
) : e_2<Either<ApiError<AccountErrorSource>, T>> {

    override fun accept(either: Either<ApiError<AccountErrorSource>, T>) {
        if (either is Either.Right) {
            onSuccess.invoke(either.value)
        }
        // The two type checks are independent, so a value that is neither Right nor Left calls no
        // callback.
        if (either is Either.Left) {
            ConsumableResult<AccountErrorSource>()
            val error = either.value.toCommonNetworkException()
            onError.invoke(error)
        }
    }
}
