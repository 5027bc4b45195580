package failure

import result.ApiResult
import result.GenericError
import result.NetworkError

/** The request results of package result under the names these callers use. */
typealias Failure<DomainAPIErrorT> = ApiResult<DomainAPIErrorT>

typealias GenericError = result.GenericError

typealias ThrowableFailure = result.GenericError

typealias ApiFailure<DomainAPIErrorT> = NetworkError<DomainAPIErrorT>

/** The failure thrown. */
val GenericError.throwable: Throwable get() = error

/** Wraps this throwable as a failed result. */
fun Throwable.wrapException(): GenericError = GenericError(this)
