/*
 * Watches activity lifecycle events to track the screen in front and to feed user activity into
 * the lock manager. On attach it wires the screen to report interaction: the unlock screen gets a
 * callback, BaseActivity screens register this controller, and other screens get a full-size
 * transparent overlay whose touches call lock(). Exempt screens get nothing. Each attach also
 * reports the screen class to AppLockManagerImpl, and each detach undoes the wiring and passes on
 * whether locking is still enabled. An observer job started at construction acts on
 * currentActivity whenever the manager emits a lock state.
 */
package app.lock.session

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import app.coroutines.context.dispatcherFor
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.lock.domain.Lockable

import app.lifecycle2.LifecycleInstaller

import com.galnobex.R
import com.galnobex.lock_session.ui.UnlockActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import lifecycle.events.ActivityLifecycle.ActivityEvent
import ui.ActivityEventListener
import ui.BaseActivity
import unlock.ui.LockExemptScreen
import view.extensions.layoutInflater

class AppLockController(
    applicationScope: CoroutineScope,
    val lockManager: AppLockManagerImpl,
    private val appOpenManager: LifecycleInstaller,
) : ActivityEventListener, Lockable {

    /**
     * Set on attach and resume, cleared on detach of the same activity, and used by the observer
     * as the target for unlock and finish.
     */
    var currentActivity: Activity? = null

    init {
        // The observer collects for as long as applicationScope lives, so it is started once per
        // controller.
        applicationScope.launch(dispatcherFor(DefaultDispatcherFactory)) {
            AppLockObserverJob(this@AppLockController).observe()
        }
    }

    override fun onEvent(event: ActivityEvent): Boolean {
        return when (event) {
            is ActivityEvent.Created,
            is ActivityEvent.Started,
            is ActivityEvent.Paused,
            is ActivityEvent.Stopped,
            -> false
            is ActivityEvent.Resumed -> {
                // A screen shown again after the one above it closes is the target once more.
                currentActivity = event.activity
                false
            }
            is ActivityEvent.Attached -> {
                val activity = event.activity
                currentActivity = activity
                when (activity) {
                    is UnlockActivity -> activity.presenter = LockOverlayCallback(this)
                    is LockExemptScreen -> Unit
                    is BaseActivity -> activity.registerUserInteractionListener(this)
                    else -> {
                        // Transparent overlay catches touches on screens without interaction callbacks
                        val decorView = activity.window?.peekDecorView()
                        // peekDecorView returns null when the window has no decor yet, and the
                        // null-safe chain then adds no overlay.
                        val rootView = decorView?.findViewById<ViewGroup>(android.R.id.content)
                        val overlayView = rootView
                            ?.layoutInflater()
                            ?.inflate(R.layout.layout_overlay_transparent, rootView, false)
                        rootView?.addView(
                            overlayView,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                            ),
                        )
                        // The Detached branch finds the overlay by this id, so the id must be set
                        // for the overlay to be removed later.
                        overlayView?.id = R.id.transparent_overlay
                        // lock() only restarts the manager's inactivity countdown, so each touch
                        // pushes the automatic lock further back; type 0 selects the controller
                        // branch of TouchListener.
                        overlayView?.setOnTouchListener(TouchListener(this, 0))
                    }
                }
                // As the last expression of this branch, this Boolean becomes onEvent's result for
                // Attached: true when the manager queued a lock state.
                lockManager.onScreenChanged(activity::class)
            }
            is ActivityEvent.Detached -> {
                val activity = event.activity
                // The field is cleared only if it still holds this object, so a newer screen that
                // attached or resumed before this detach stays the target.
                if (currentActivity === activity) currentActivity = null
                when (activity) {
                    is BaseActivity -> activity.unregisterUserInteractionListener(this)
                    else -> {
                        val decorView = activity.window?.peekDecorView()
                        val rootView = decorView?.findViewById<ViewGroup>(android.R.id.content)
                        // Screens that never got an overlay find nothing here and are left as they
                        // are.
                        rootView?.findViewById<View>(R.id.transparent_overlay)?.let { overlayView ->
                            overlayView.setOnTouchListener(null)
                            rootView.removeView(overlayView)
                        }
                    }
                }
                // A false value resets the manager's screen state and stops its lock job, so the
                // next attached screen counts as the first one.
                lockManager.onLockStateChanged(appOpenManager.isEnabled)
                false
            }
        }
    }

    override fun lock() {
        lockManager.requestLock()
    }
}
