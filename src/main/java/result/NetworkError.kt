/*
 * Wraps an ApiError that uses the same domain error type as the result.
 */
package result

import errors.ApiError

data class NetworkError<DomainAPIErrorT>(
    val error: ApiError<DomainAPIErrorT>
) : ApiResult<DomainAPIErrorT>()
