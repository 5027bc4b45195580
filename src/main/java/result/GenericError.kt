/*
 * Wraps a Throwable. As an ApiResult<Nothing>, it fits any domain error type.
 */
package result

data class GenericError(val error: Throwable) : ApiResult<Nothing>()
