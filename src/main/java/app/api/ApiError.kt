/*
 * Wraps one ApiErrorCode in a value-compared error object.
 */
package app.api

data class ApiError(val code: ApiErrorCode)
