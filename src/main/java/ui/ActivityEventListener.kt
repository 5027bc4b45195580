package ui

import lifecycle.events.ActivityLifecycle.ActivityEvent

/** Receives activity lifecycle events; true consumes the event. */
fun interface ActivityEventListener {
    fun onEvent(event: ActivityEvent): Boolean
}
