package network

import com.galnobex.communication.network.error.PhyreNetworkError
import com.galnobex.network.SessionNetworkController
import com.galnobex.network.onError

/**
 * Every invoke forwards to onError on the receiver fixed at construction.
 */
class SessionErrorHandlerRef(
    private val receiver: SessionNetworkController,
) : (PhyreNetworkError) -> Unit by receiver::onError
