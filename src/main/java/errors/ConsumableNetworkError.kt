package errors

/** An API error with whether it was already shown, so the generic error handling can skip it. */
data class ConsumableNetworkError(
    val error: ApiError<*>,
    val isHandled: Boolean,
)
