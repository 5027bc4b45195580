/*
 * Wraps a SessionNetworkController as a function that passes any network error to its onError
 * extension.
 */
package session.errors

import com.galnobex.network.SessionNetworkController
import com.galnobex.network.onError
import errors.PhyreNetworkError

class SessionErrorFunction(private val controller: SessionNetworkController) : (PhyreNetworkError<*>) -> Unit {
    override fun invoke(error: PhyreNetworkError<*>) = controller.onError(error)
}
