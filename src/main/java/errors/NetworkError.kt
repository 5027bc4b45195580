package errors

/** The server was not reached, or its answer could not be read. */
sealed class NetworkError : ApiError<Nothing> {
    abstract val throwable: Throwable

    data class GenericError2(override val throwable: Throwable, val message: String?) : NetworkError()

    data class NoNetworkError(override val throwable: Throwable) : NetworkError()
}
