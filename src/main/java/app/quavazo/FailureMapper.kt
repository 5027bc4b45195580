package app.quavazo

import com.galnobex.transactions.domain.model.toGenericError
import errordefaults.DefaultErrorSource
import errors.GenericError
import result.NetworkResponse

/**
 * Maps any throwable to a failure result, so errors arrive as results, not exceptions.
 */
object FailureMapper : (Throwable) -> NetworkResponse.Failure<GenericError.GenericError> {
    override fun invoke(throwable: Throwable): NetworkResponse.Failure<GenericError.GenericError> {
        return NetworkResponse.Failure(toGenericError(DefaultErrorSource, throwable, throwable, null))
    }
}
