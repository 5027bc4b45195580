package errors

/** An error the server reports the same way for every call. */
interface DomainError : ApiError<Nothing>
