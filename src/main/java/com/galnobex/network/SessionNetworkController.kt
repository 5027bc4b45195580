package com.galnobex.network

class SessionNetworkController {
    /**
     * Cancelers are never removed, so cancelRequests runs every one ever registered.
     */
    private val requestsCancelRegistry: MutableList<() -> Unit> = mutableListOf()

    @Suppress("MemberVisibilityCanBePrivate")
    var onSessionInvalidated: (SessionManager.LogoutEvent) -> Unit = {}

    fun addRequestCanceler(canceler: () -> Unit) {
        requestsCancelRegistry.add(canceler)
    }

    fun cancelRequests() {
        requestsCancelRegistry.forEach {
            it.invoke()
        }
    }

    fun onAccountLocked() {
        onSessionInvalidated(SessionManager.LogoutEvent.ACCOUNT_LOCKED)
    }

    /**
     * Invoked when authentication is performed, but the user has insufficient permissions
     * to perform the desired actions.
     */
    fun onInsufficientPermissions() {
        onSessionInvalidated.invoke(SessionManager.LogoutEvent.INSUFFICIENT_PERMISSIONS)
    }

    /**
     * Invoked when the session token expires, or user is not authenticated at all.
     */
    fun onUnauthenticated() {
        onSessionInvalidated.invoke(SessionManager.LogoutEvent.SESSION_EXPIRED)
    }
}
