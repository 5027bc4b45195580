/*
 * Collects lock states for as long as the calling coroutine lives and applies each one to the
 * controller's current activity. It opens the unlock screen when showUnlock is set and finishes
 * the activity when finishActivity is set. A state that arrives while no activity is current is
 * dropped.
 */
package app.lock.session

import android.content.Intent

import com.galnobex.lock_session.ui.UnlockActivity

class AppLockObserverJob(
    private val controller: AppLockController,
) {
    suspend fun observe() {
        controller.lockManager.getLockState().collect { state ->
            controller.currentActivity?.let { activity ->
                if (state.showUnlock) {
                    // SINGLE_TOP reuses an unlock screen that is already on top instead of
                    // stacking a second one.
                    val intent = Intent(activity, UnlockActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    activity.startActivity(intent)
                }
                if (state.finishActivity) {
                    activity.finish()
                }
            }
        }
    }
}
