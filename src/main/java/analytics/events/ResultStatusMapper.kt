/*
 * Turns a Resource's outcome into status text: Success, Connection Error, a server error code, or
 * null.
 */
package analytics.events

import app.resource.Resource
import app.resource.Status
import com.galnobex.mpsdk.api.io.exception.NoNetworkException
import com.galnobex.network_2.exception.CustomAPIException

fun Resource<*>.toStatusText(): String? {
    return when(status) {
        Status.SUCCESS -> "Success"
        // Binding error to a local allows the smart cast; a CustomAPIException with no error body
        // gives null.
        Status.ERROR -> when(val error = this.error) {
            is NoNetworkException -> "Connection Error"
            is CustomAPIException -> error.response.error?.code
            else -> null
        }
        else -> null
    }
}

/** The status text under the name its callers use. */
object ResultStatusMapper {
    fun toStatusText(resource: Resource<*>): String? = resource.toStatusText()
}
