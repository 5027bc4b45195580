/*
 * Sealed error result, covariant in its domain error type parameter.
 */
package result

sealed class ApiResult<out DomainAPIErrorT>
