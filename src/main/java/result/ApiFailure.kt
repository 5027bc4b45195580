package result

/** The API-error result (NetworkError) under the names its callers use. */
typealias ApiFailure<DomainAPIErrorT> = NetworkError<DomainAPIErrorT>

typealias ApiErrorResult<DomainAPIErrorT> = NetworkError<DomainAPIErrorT>

/** Any failed request result: an API error or a thrown failure. */
typealias RequestError<DomainAPIErrorT> = ApiResult<DomainAPIErrorT>

typealias AppError = ApiResult<*>
