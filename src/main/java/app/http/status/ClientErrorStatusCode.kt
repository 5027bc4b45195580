/*
 * Client-error case of StatusCode, printed as Code4XX with the raw code.
 */
package app.http.status

data class ClientErrorStatusCode(val statusCode: Int) : StatusCode {

    override fun toString(): String = "Code4XX(statusCode=$statusCode)"
}
