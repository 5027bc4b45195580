/*
 * Server-error case of StatusCode, printed as Code5XX with the raw code.
 */
package app.http.status

data class ServerErrorStatusCode(val statusCode: Int) : StatusCode {

    override fun toString(): String = "Code5XX(statusCode=$statusCode)"
}
