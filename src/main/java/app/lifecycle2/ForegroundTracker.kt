/*
 * Counts activities that are started but not yet stopped, and calls a handler only when that count
 * moves between zero and one.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.atomic.AtomicInteger

// Fires onForeground when the first activity starts and onBackground when the last one stops.
class ForegroundTracker : Application.ActivityLifecycleCallbacks {
    val startedCount = AtomicInteger()

    var onForeground: (() -> Unit)? = null
    var onBackground: (() -> Unit)? = null

    override fun onActivityStarted(activity: Activity) {
        // incrementAndGet returns the new value, so a second start (count 1 to 2) fires nothing,
        // and a null handler lets the change pass silently.
        if (startedCount.incrementAndGet() == 1)
            onForeground?.invoke()
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedCount.decrementAndGet() == 0)
            onBackground?.invoke()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
