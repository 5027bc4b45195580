/*
 * Function object whose invoke delegates to the bound receiver::onError reference.
 */
package network

import errors.ApiError
import com.galnobex.network.SessionNetworkController
import com.galnobex.network.onError

class SessionErrorHandlerRef(
    private val receiver: SessionNetworkController,
) : (ApiError<*>) -> Unit by receiver::onError
