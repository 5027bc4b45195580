package app.lifecycle.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity lifecycle callbacks handed on as events to the handlers added here.
 */
interface ActivityLifecycleEvents : Application.ActivityLifecycleCallbacks {

    fun addHandler(handler: Handler)

    /** Returns true when it consumed the event. */
    fun interface Handler {
        fun onEvent(event: Event): Boolean
    }

    sealed class Event(val activity: Activity) {
        class Created(activity: Activity, val savedInstanceState: Bundle?) : Event(activity)
        class Started(activity: Activity) : Event(activity)
        class Resumed(activity: Activity) : Event(activity)
        class Paused(activity: Activity) : Event(activity)
        class Stopped(activity: Activity) : Event(activity)
        class SaveInstanceState(activity: Activity, val outState: Bundle) : Event(activity)
        class Destroyed(activity: Activity) : Event(activity)
    }
}
