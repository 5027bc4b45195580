/*
 * Tracks started activities through lifecycle callbacks and uses them to reset the UI after a
 * logout. onActivityStarted and onActivityStopped keep the queue in step. Both launch methods take
 * the queue head, finish the other app tasks and that activity, then start their target in a new,
 * cleared task. When no activity is started, both launchers do nothing.
 */
package com.galnobex.network

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.galnobex.ui.landing.LandingActivity
import com.galnobex.ui.splash.LogoutSplashActivity
import java.util.LinkedList
import java.util.Queue
import logging.Timber as DebugLog
import crash.AppLogger

class SessionUIController(private val crashlytics: AppLogger) :
    Application.ActivityLifecycleCallbacks {
    /**
     * Started activities are added, and each stop removes that activity, so peek gives the oldest
     * still-started activity, not necessarily the one in front.
     */
    private val activityQueue: Queue<Activity> = LinkedList()

    /**
     * Keeps the first entry of appTasks, finishes and removes the rest, then finishes this
     * activity. If no ActivityManager is returned, only the finish runs.
     */
    private fun Activity.clearBackstack() {
        val activityManager: ActivityManager? = getSystemService(android.content.Context.ACTIVITY_SERVICE) as? ActivityManager
        activityManager?.appTasks?.drop(1)?.forEach {
            it.finishAndRemoveTask()
        }
        this.finish()
    }

    private fun debugLog(s: String) {
        DebugLog.d(s)
        crashlytics.d(s)
    }

    fun launchLandingActivity(reason: SessionManager.LogoutEvent? = null) {
        debugLog("launch landing activity")
        // Peek does not remove the activity; it leaves the queue only when onActivityStopped fires
        // for it.
        val currentActivity = activityQueue.peek()
        if (currentActivity == null) {
            debugLog("current activity null.")
            return
        }
        currentActivity.clearBackstack()
        Intent(currentActivity, LandingActivity::class.java)
            .apply {
                putExtra("logout-reason", reason)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // CLEAR_TASK takes effect only together with NEW_TASK; combined, they leave
                // LandingActivity as the only activity in its task.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            .also(currentActivity::startActivity)
    }

    fun launchLogoutSplash() {
        debugLog("launch logout splash activity")
        val currentActivity = activityQueue.peek() ?: return
        // Skips the relaunch when the queue head is already the splash, so repeated logouts do not
        // stack splash screens.
        if (currentActivity is LogoutSplashActivity) {
            debugLog("current activity is already LogoutSplashActivity. return.")
            return
        }
        currentActivity.clearBackstack()
        Intent(currentActivity, LogoutSplashActivity::class.java)
            .apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            .also(currentActivity::startActivity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        activityQueue.add(activity)
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // Removes the activity that actually stopped.
        activityQueue.remove(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
