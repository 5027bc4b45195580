package ui

import lifecycle.events.ActivityLifecycle.ActivityEvent

/** Receives the activity lifecycle events; returns true when it consumed one. */
interface ActivityEventListener {
    fun onEvent(event: ActivityEvent): Boolean
}
