/*
 * Decides for each screen whether the app should lock, and turns user activity into a delayed lock
 * signal. onScreenChanged records the screen class and, based on per-screen policy, login state
 * and marker interfaces, stores a LockState and starts a collector job. Requests pass through a
 * 5-minute debounce, and the first screen also sends an immediate request. Either kind of request
 * makes the collector publish the stored LockState on getLockState, but only while a screen is
 * recorded. onLockStateChanged(false) clears the screen and stops the collector.
 */
package app.lock.session

import android.app.Activity

import app.coroutines.context.dispatcherFor
import app.coroutines.context.flowDispatcherFor
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.lock.domain.AppLockManager
import app.lock.domain.AppLockManager.LockState

import com.galnobex.lock_session.ui.UnlockActivity
import com.galnobex.network.SessionManager

import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

import unlock.ui.LockExemptScreen
import unlock.ui.ScreenNameProvider
import unlock.ui.UnlockEventMarker

class AppLockManagerImpl(
    private val scope: CoroutineScope,
    private val screenPolicies: Map<KClass<out Activity>, LockScreenPolicy>,
    private val sessionManager: SessionManager,
) : AppLockManager {

    private val dispatcherFactory: DispatcherFactory = DefaultDispatcherFactory
    private val screenState = MutableStateFlow<KClass<out Activity>?>(null)
    private val lockOverlayState = MutableStateFlow<LockState?>(null)
    private var lockJob: Job? = null
    /**
     * A replay of 1 with DROP_OLDEST keeps only the newest request, so tryEmit never fails. A
     * collector that subscribes later still receives the last request and starts the countdown
     * from it.
     */
    private val unlockRequests = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Emits only after 300,000 ms pass with no new request. A request at 0 s with none after
     * yields a lock at 300 s, while another request at 200 s moves the lock to 500 s.
     */
    private val lockEvents = unlockRequests
        .debounce(300_000L) // 5 minutes
        .flowOn(flowDispatcherFor(dispatcherFactory))
    /**
     * This is the path for an immediate lock that skips the debounce; the one extra slot lets emit
     * return without waiting for the collector.
     */
    private val lockRequests = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    private val lockStateFlow = merge(
        lockRequests,
        lockEvents,
    )
    /**
     * With no replay and no buffer, emit waits until every subscriber has taken the state, and a
     * state emitted with no subscriber is dropped.
     */
    private val lockStateEvents = MutableSharedFlow<LockState>()

    override fun onScreenChanged(screenType: KClass<out Activity>): Boolean {
        // A screen counts as initial when none is recorded yet, either at start or after
        // onLockStateChanged(false).
        val isInitialScreen = screenState.value == null
        screenState.value = screenType
        val policy = screenPolicies[screenType]
        when {
            // A policy decides on its own. Lock queues a state that does not finish the screen,
            // while Unlocked ends the when with no login check and leaves any running job alone.
            policy != null -> when (policy.getPolicy()) {
                is LockScreenPolicy.LockScreenState.Lock -> {
                    emitLockState(isInitialScreen, false)
                    return true
                }
                LockScreenPolicy.LockScreenState.Unlocked -> Unit
            }
            // Logged-in users on screens that are neither exempt nor the unlock screen get a lock
            // state, and ScreenNameProvider screens are also finished when it fires. A first
            // screen that carries UnlockEventMarker only starts the collector, with no state or
            // request. In every other case the collector job is cancelled.
            sessionManager.isUserLoggedIn &&
                !LockExemptScreen::class.java.isAssignableFrom(screenType.java) &&
                !UnlockActivity::class.java.isAssignableFrom(screenType.java) ->
                if (isInitialScreen && UnlockEventMarker::class.java.isAssignableFrom(screenType.java)) {
                    ensureLockJobIsActive()
                } else if (ScreenNameProvider::class.java.isAssignableFrom(screenType.java)) {
                    emitLockState(isInitialScreen, true)
                    return true
                } else {
                    emitLockState(isInitialScreen, false)
                    return true
                }
            else -> lockJob?.cancel()
        }
        // The result is true only on the paths that stored a lock state.
        return false
    }

    private fun emitLockState(isInitialScreen: Boolean, finishActivity: Boolean) {
        val lockState = LockState(
            finishActivity = finishActivity,
        )
        lockOverlayState.value = lockState
        ensureLockJobIsActive()
        if (isInitialScreen) {
            // The first screen locks at once once the collector has subscribed; later screens
            // restart the countdown.
            scope.launch {
                // Waits for the collector started just above to subscribe, because an emission
                // with no subscriber would be dropped.
                lockRequests.subscriptionCount.first { it > 0 }
                lockRequests.emit(Unit)
            }
        } else {
            requestLock()
        }
    }

    override fun getLockState(): SharedFlow<LockState> = lockStateEvents

    override fun onLockStateChanged(enabled: Boolean) {
        // Enabling again changes nothing here; the next onScreenChanged restarts the collector.
        if (!enabled) {
            screenState.value = null
            lockJob?.cancel()
        }
    }

    override fun requestLock() {
        unlockRequests.tryEmit(Unit)
    }

    override fun onLockRequested() {
        requestLock()
    }

    private fun ensureLockJobIsActive() {
        // A collector starts only when none exists or the last one has finished or been cancelled,
        // so repeated calls do not stack collectors.
        if (lockJob?.isActive != true) {
            lockJob = scope.launch(dispatcherFor(dispatcherFactory)) {
                // combine emits once both sources have a value and again whenever either one
                // changes, so a newly stored LockState is republished after a first request. The
                // request value itself is ignored.
                combine(lockStateFlow, lockOverlayState.filterNotNull()) { _, lockState -> lockState }
                    .collect { lockState ->
                        if (screenState.value != null) {
                            lockStateEvents.emit(lockState)
                        }
                    }
            }
        }
    }
}
