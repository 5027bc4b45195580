package network

import com.galnobex.communication.network.error.PhyreNetworkError
import com.galnobex.network.SessionNetworkController
import com.galnobex.network.onError

class NetworkErrorHandlerRef(private val receiver: Any) : (PhyreNetworkError) -> Unit {
    /**
     * The receiver must be a SessionNetworkController, or invoke throws ClassCastException.
     */
    override fun invoke(p1: PhyreNetworkError): Unit =
        (receiver as SessionNetworkController).onError(p1)
}
