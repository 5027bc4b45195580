/*
 * Lets coroutines run on a scheduler: dispatch hands each block to the scheduler's b, while delays
 * and timeouts go through its c with a delay in milliseconds. Two adapters are equal only when
 * they wrap the very same scheduler instance, matching the identity-based hashCode.
 */
package app.reactive

import dj0.s_2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
internal class DispatcherAdapter(
    private val scheduler: s_2
) : CoroutineDispatcher(), Delay {

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        scheduler.b(block)
    }

    /**
     * The delayed task resumes the continuation undispatched, so it continues on whichever thread
     * runs the task instead of being dispatched a second time; cancelling the continuation
     * disposes what c returned.
     */
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val runnable = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        val disposable = scheduler.c(runnable, timeMillis, TimeUnit.MILLISECONDS)
        continuation.invokeOnCancellation { disposable.dispose() }
    }

    override fun hashCode(): Int = System.identityHashCode(scheduler)

    override fun equals(other: Any?): Boolean = other is DispatcherAdapter && other.scheduler === scheduler

    override fun toString(): String = scheduler.toString()

    /**
     * Disposing the returned handle disposes whatever c returned for the scheduled block.
     */
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        val disposable = scheduler.c(block, timeMillis, TimeUnit.MILLISECONDS)
        return DisposableHandle { disposable.dispose() }
    }

    internal companion object {
        const val DEFAULT_PRIORITY = 0
    }
}

/** The scheduler-backed dispatcher under its shortened name. */
internal typealias m_2 = DispatcherAdapter
