package errors

/** Any API error, whatever its domain error type. */
typealias BaseError = ApiError<*>
