/*
 * Converts any throwable into a failure response that carries a generic error built with
 * DefaultErrorSource.
 */
package app.quavazo

import com.galnobex.transactions.domain.model.toGenericError
import errordefaults.DefaultErrorSource
import errors.NetworkError
import result.NetworkResponse

/**
 * As a function object, it can be handed straight to a call that expects a throwable-to-failure
 * mapper, as PendingAuthCoordinator.requestPending does.
 */
object FailureMapper : (Throwable) -> NetworkResponse.Failure<NetworkError.GenericError2> {
    override fun invoke(throwable: Throwable): NetworkResponse.Failure<NetworkError.GenericError2> {
        return NetworkResponse.Failure(toGenericError(DefaultErrorSource, throwable, throwable, null))
    }
}
