/*
 * Runs a Lottie frame loop on g_2 state. It first copies every argument into the receiver's state,
 * then either exits at once or calls g_2.g once per frame until that call returns false. g_2.h is
 * called with true before the loop and with false on every exit path, including exceptions through
 * finally. The cancellation behavior decides whether cancelling the caller ends the loop at once.
 */
package lottie

import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieCancellationBehavior as j_2
import com.airbnb.lottie.compose.LottieClipSpec as k_2
import androidx.compose.runtime.withFrameNanos
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

suspend fun g_2.animateLoopCoroutine(
    iteration: Int,
    iterations: Int,
    reverseOnRepeat: Boolean,
    speed: Float,
    clipSpec: k_2?,
    composition: LottieComposition?,
    initialProgress: Float,
    ignoreSystemAnimatorScale: Boolean,
    continueFromPrevious: Boolean,
    cancellationBehavior: j_2
) {
    o(iteration)
    c.value = iterations
    d.value = reverseOnRepeat
    h.value = speed
    f.value = clipSpec
    m.value = composition
    p(initialProgress)
    i.value = ignoreSystemAnimatorScale
    if (!continueFromPrevious) {
        q.value = Long.MIN_VALUE
    }

    if (composition == null) {
        g_2.h(this, false)
        return
    }
    // An infinite speed never enters the frame loop: p receives m(), and o receives iterations.
    if (speed.isInfinite()) {
        p(m())
        g_2.h(this, false)
        o(iterations)
        return
    }

    g_2.h(this, true)
    try {
        val context =
            when (cancellationBehavior) {
                // NonCancellable keeps withContext running after the caller is cancelled. The
                // ensureActive call after it then rethrows that cancellation.
                j_2.OnIterationFinish -> NonCancellable
                j_2.Immediately -> EmptyCoroutineContext
            }

        val parentJob = coroutineContext.job
        withContext(context) {
            do {
                val iterationCount = when (cancellationBehavior) {
                    // Once the parent job is cancelled, the current iteration replaces iterations
                    // as the count handed to g_2.g.
                    j_2.OnIterationFinish -> if (parentJob.isActive) iterations else iteration
                    else -> iterations
                }
                // Int.MAX_VALUE iterations repeat forever.
                val keepGoing =
                    if (iterationCount == Int.MAX_VALUE)
                        withInfiniteAnimationFrameNanos { frameNanos ->
                            g_2.g(this@animateLoopCoroutine, iterationCount, frameNanos)
                        }
                    else withFrameNanos { frameNanos ->
                        g_2.g(this@animateLoopCoroutine, iterationCount, frameNanos)
                    }
            } while (keepGoing)
        }
        coroutineContext.ensureActive()
    } finally {
        g_2.h(this, false)
    }
}
