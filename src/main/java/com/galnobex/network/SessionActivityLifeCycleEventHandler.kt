package com.galnobex.network

import lifecycle.AuthorizePaymentData

@Suppress("unused")
class SessionActivityLifeCycleEventHandler(
    private val sessionManager: SessionManager
) : AuthorizePaymentData.LifeCycleListener {

    /**
     * @return true when no user token is available.
     */
    override fun onEvent(event: AuthorizePaymentData.LifeCycleEvent): Boolean {
        // The event is ignored; the result depends only on whether a user token exists.
        return sessionManager.getUserToken() == null
    }
}
