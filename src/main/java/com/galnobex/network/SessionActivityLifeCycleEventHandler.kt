package com.galnobex.network

import lifecycle.events.ActivityLifecycle.ActivityEvent
import ui.ActivityEventListener

@Suppress("unused")
class SessionActivityLifeCycleEventHandler(
    private val sessionManager: SessionManager
) : ActivityEventListener {

    /**
     * @return true when no user token is available.
     */
    override fun onEvent(event: ActivityEvent): Boolean {
        // The event is ignored; the result depends only on whether a user token exists.
        return sessionManager.userToken == null
    }
}
