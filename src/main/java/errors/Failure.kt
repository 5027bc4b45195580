package errors

/** A failed request's result under the name the PIN use cases give it (as failure.Failure). */
typealias Failure<DomainAPIErrorT> = result.ApiResult<DomainAPIErrorT>
