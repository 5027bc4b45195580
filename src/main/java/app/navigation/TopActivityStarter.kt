/*
 * Keeps a stack of started, not yet stopped activities through lifecycle callbacks, and launches
 * from the most recently started one. It only sees activities after it is registered as the
 * application's lifecycle callbacks, and each launch does nothing while the stack is empty.
 */
package app.navigation

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import java.util.LinkedList

class TopActivityStarter : ActivityLauncher, Application.ActivityLifecycleCallbacks {

    val activityStack = LinkedList<Activity>()

    override fun launch(intent: Intent, options: Bundle?) {
        activityStack.peek()?.startActivity(intent, options)
    }

    override fun launchForResult(intent: Intent?, options: Bundle?) {
        activityStack.peek()?.startActivityForResult(intent, 4, options)
    }

    override fun onActivityCreated(activity: Activity,bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // push adds to the head and peek reads the head, so the latest started activity becomes
        // the launch source.
        activityStack.push(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // Removes this exact instance wherever it sits in the stack, so the order of stops does
        // not matter.
        activityStack.remove(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}
}
