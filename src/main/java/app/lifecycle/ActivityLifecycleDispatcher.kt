/*
 * Turns each Android activity lifecycle callback into an ActivityLifecycleEvents.Event and passes
 * it through a chain of registered handlers. Handlers sit in one list in the order addHandler
 * appended them, and dispatch walks that list in that order.
 */
package app.lifecycle

import android.app.Activity
import android.os.Bundle
import app.lifecycle.core.ActivityLifecycleEvents

class ActivityLifecycleDispatcher : ActivityLifecycleEvents {

    private val handlers = mutableListOf<ActivityLifecycleEvents.Handler>()

    // Hands the event to each handler in turn until one of them consumes it.
    fun dispatch(event: ActivityLifecycleEvents.Event) {
        // The Boolean from any is discarded; with no handlers registered, or none returning true,
        // the event simply goes nowhere.
        handlers.any { it.onEvent(event) }
    }

    override fun addHandler(handler: ActivityLifecycleEvents.Handler) {
        // Duplicates are not filtered, so a handler added twice is called twice unless its first
        // call consumes the event.
        handlers.add(handler)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        dispatch(ActivityLifecycleEvents.Event.Created(activity, savedInstanceState))
    }

    override fun onActivityDestroyed(activity: Activity) {
        dispatch(ActivityLifecycleEvents.Event.Destroyed(activity))
    }

    override fun onActivityPaused(activity: Activity) {
        dispatch(ActivityLifecycleEvents.Event.Paused(activity))
    }

    override fun onActivityResumed(activity: Activity) {
        dispatch(ActivityLifecycleEvents.Event.Resumed(activity))
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Handlers receive the same outState Bundle, so values they put into it become part of the
        // saved state.
        dispatch(ActivityLifecycleEvents.Event.SaveInstanceState(activity, outState))
    }

    override fun onActivityStarted(activity: Activity) {
        dispatch(ActivityLifecycleEvents.Event.Started(activity))
    }

    override fun onActivityStopped(activity: Activity) {
        dispatch(ActivityLifecycleEvents.Event.Stopped(activity))
    }
}
