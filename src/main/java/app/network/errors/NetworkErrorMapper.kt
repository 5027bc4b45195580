/*
 * Maps throwables onto NetworkError. I/O failures, including UnknownHostException, are
 * debug-logged and reported as NoNetworkError. Everything else becomes GenericError2 carrying the
 * throwable and its message.
 */
package app.network.errors

import errors.NetworkError
import logging.Timber
import java.io.IOException
import java.net.UnknownHostException

class NetworkErrorMapper : ErrorMapper<NetworkError> {
    override fun unknownError(): NetworkError {
        // Unlike the mapped case, this fallback passes null instead of a message.
        return NetworkError.GenericError2(Exception("Unknown network error."), null)
    }

    override fun mapThrowable(t: Throwable): NetworkError {
        return when (t) {
            is UnknownHostException,
            is IOException,
                -> {
                    Timber.d(t)
                    NetworkError.NoNetworkError(t)
                }
            else -> NetworkError.GenericError2(t, t.message)
        }
    }
}
