/*
 * Per-screen rule that AppLockManagerImpl checks before its login checks: Lock forces a lock
 * state, and Unlocked skips those checks.
 */
package app.lock.session

interface LockScreenPolicy {
    sealed interface LockScreenState {
        object Unlocked : LockScreenState
        data class Lock(val finishCurrent: Boolean = false) : LockScreenState
    }
    fun getPolicy(): LockScreenState
}
