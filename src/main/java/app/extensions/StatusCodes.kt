package app.extensions

import app.http.status.ClientErrorStatusCode
import app.http.status.ServerErrorStatusCode
import app.http.status.StatusCode
import app.http.status.SuccessStatusCode
import app.http.status.UnknownStatusCode

/** The class of an HTTP status: 2XX, 4XX, 5XX, or unknown for any other code. */
fun Int.toStatusCode(): StatusCode = when (this) {
    in 200..299 -> SuccessStatusCode(this)
    in 400..499 -> ClientErrorStatusCode(this)
    in 500..599 -> ServerErrorStatusCode(this)
    else -> UnknownStatusCode(this)
}
