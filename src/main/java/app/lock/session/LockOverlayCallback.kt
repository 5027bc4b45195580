/*
 * When the unlock screen reports it has finished, this asks the lock manager for a new lock
 * request, which restarts the inactivity countdown.
 */
package app.lock.session

import unlock.ui.UnlockCallback

class LockOverlayCallback(
    private val controller: AppLockController,
) : UnlockCallback {
    override fun onFinished() {
        controller.lockManager.onLockRequested()
    }
}
