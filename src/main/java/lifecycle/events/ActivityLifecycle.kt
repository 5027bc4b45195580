package lifecycle.events

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ui.ActivityEventListener

/**
 * Hands the activity lifecycle callbacks on to the listeners as events; each event goes to the
 * listeners in order until one consumes it. Register it with registerActivityLifecycleCallbacks.
 */
class ActivityLifecycle(private val listeners: List<ActivityEventListener>) : Application.ActivityLifecycleCallbacks {

    sealed class ActivityEvent {
        abstract val activity: Activity

        class Created(override val activity: Activity, val savedInstanceState: Bundle?) : ActivityEvent()
        /** The activity is created and becomes the current screen. */
        class Attached(override val activity: Activity) : ActivityEvent()
        class Started(override val activity: Activity) : ActivityEvent()
        class Resumed(override val activity: Activity) : ActivityEvent()
        class Paused(override val activity: Activity) : ActivityEvent()
        class Stopped(override val activity: Activity) : ActivityEvent()
        /** The activity is destroyed. */
        class Detached(override val activity: Activity) : ActivityEvent()
    }

    private fun dispatch(event: ActivityEvent) {
        listeners.any { it.onEvent(event) }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        dispatch(ActivityEvent.Created(activity, savedInstanceState))
    }

    // Attached once the activity's onCreate is done, so its content view is there for the listeners.
    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) = dispatch(ActivityEvent.Attached(activity))

    override fun onActivityStarted(activity: Activity) = dispatch(ActivityEvent.Started(activity))

    override fun onActivityResumed(activity: Activity) = dispatch(ActivityEvent.Resumed(activity))

    override fun onActivityPaused(activity: Activity) = dispatch(ActivityEvent.Paused(activity))

    override fun onActivityStopped(activity: Activity) = dispatch(ActivityEvent.Stopped(activity))

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = dispatch(ActivityEvent.Detached(activity))
}
