package errors

/** The server was not reached, or its answer could not be read. */
sealed class NetworkError : ApiError<Nothing> {
    data class GenericError2(val throwable: Throwable, val message: String?) : NetworkError()

    data class NoNetworkError(val throwable: Throwable) : NetworkError()
}
