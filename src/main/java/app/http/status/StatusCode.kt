/*
 * Sealed root of the status-code wrappers, so a when over them can be exhaustive.
 */
package app.http.status

sealed interface StatusCode
