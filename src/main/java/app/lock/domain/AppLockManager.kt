package app.lock.domain

import android.app.Activity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.SharedFlow

/** Decides when the app locks: on the first screen, and after a period without interaction. */
interface AppLockManager {
    fun onScreenChanged(screenType: KClass<out Activity>): Boolean

    fun getLockState(): SharedFlow<LockState>

    fun onLockStateChanged(enabled: Boolean)

    fun requestLock()

    fun onLockRequested()

    /** What the current screen does on a lock: show the unlock screen, and finish itself. */
    data class LockState(
        val showUnlock: Boolean = true,
        val finishActivity: Boolean = false,
    )
}
