/*
 * Success case of StatusCode, printed as Code2XX with the raw code.
 */
package app.http.status

data class SuccessStatusCode(val statusCode: Int) : StatusCode {

    override fun toString(): String = "Code2XX(statusCode=$statusCode)"
}
