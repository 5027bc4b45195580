package errors

/** An API error carrying the call's own error source. */
typealias SpecificApiError<T> = DomainApiError<T>
