/*
 * Wraps a SessionManager so AuthStateProvider can check login state.
 */
package auth

import com.galnobex.network.SessionManager

class SessionHolder(
    val sessionManager: SessionManager
) {
}
