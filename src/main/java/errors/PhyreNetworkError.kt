package errors

/** The API error (ApiError) under the name the Retrofit interfaces use. */
typealias PhyreNetworkError<DomainAPIErrorT> = ApiError<DomainAPIErrorT>
