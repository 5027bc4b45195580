package errors

/** The call's own error, read from the error body. */
data class DomainApiError<out DomainAPIErrorT>(val error: DomainAPIErrorT) : ApiError<DomainAPIErrorT>
