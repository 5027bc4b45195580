package com.galnobex.start

import android.app.Application
import android.view.Choreographer
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.AndroidUiFrameClock
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.robolectric.RuntimeEnvironment
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * As Compose's test rule does: each test's windows recompose on a recomposer of that test's own,
 * cancelled when a later test's first window asks for its own. Compose's default one runs on
 * AndroidUiDispatcher.Main, kept for the whole process: when an earlier test's screen (a
 * LaunchedEffect's delay) posts to it while a later test ends, Robolectric's looper reset drops the
 * post and that dispatcher never runs again.
 */
@OptIn(androidx.compose.ui.InternalComposeUiApi::class)
object TestRecomposer {
    /** Posts to the main looper; not a Delay, so delays keep running on real time as under Compose's dispatcher. */
    private object MainLooper : CoroutineDispatcher() {
        override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.Main.dispatch(context, block)
    }

    private var app: Application? = null
    private var job: Job? = null
    private var recomposer: Recomposer? = null

    /** Makes every window's recomposer the running test's own (once per process; later calls change nothing). */
    fun install() {
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory { current() })
        unstickUiDispatcher()
    }

    /**
     * Compose's process-wide UI dispatcher (where paged lists present their pages) waits for ever once an
     * earlier test ended with its run posted: the looper reset dropped the post and its "scheduled" flags
     * stay set. They are cleared, and what it still holds is posted again.
     */
    private fun unstickUiDispatcher() {
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch"))
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(ui, false)
        ui.dispatch(EmptyCoroutineContext, Runnable {})
    }

    private fun current(): Recomposer {
        val running = RuntimeEnvironment.getApplication()
        recomposer?.takeIf { app === running }?.let { return it }
        recomposer?.cancel()
        job?.cancel()
        val context = MainLooper + AndroidUiFrameClock(Choreographer.getInstance()) + Job().also { job = it }
        return Recomposer(context).also { made ->
            CoroutineScope(context).launch(start = CoroutineStart.UNDISPATCHED) { made.runRecomposeAndApplyChanges() }
            app = running
            recomposer = made
        }
    }
}
