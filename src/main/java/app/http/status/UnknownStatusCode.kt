/*
 * Fallback case of StatusCode, printed as CodeUnknown with the raw code.
 */
package app.http.status

data class UnknownStatusCode(val statusCode: Int) : StatusCode {

    override fun toString(): String = "CodeUnknown(statusCode=$statusCode)"
}
