/*
 * Forwards each ApiError to receiver.onError; a receiver that is not a SessionNetworkController
 * throws ClassCastException when invoked.
 */
package network

import errors.ApiError
import com.galnobex.network.SessionNetworkController
import com.galnobex.network.onError

class NetworkErrorHandlerRef(private val receiver: Any) : (ApiError<*>) -> Unit {
    override fun invoke(p1: ApiError<*>): Unit =
        (receiver as SessionNetworkController).onError(p1)
}
