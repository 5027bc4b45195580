package lottie

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieCancellationBehavior as j_2
import com.airbnb.lottie.compose.LottieClipSpec as k_2

/**
 * The animatable that plays a Lottie composition: its state lives in Compose states, and
 * [d] runs the frame loop (animateLoopCoroutine) that advances progress and iteration.
 */
class g_2 : c_2 {
    private var playing by mutableStateOf(false)
    private val iterationState = mutableStateOf(1)
    private var progressState by mutableStateOf(0f)

    /** Number of iterations to play. */
    val c = mutableStateOf(1)

    /** Whether every second iteration runs backwards. */
    val d = mutableStateOf(false)

    /** Clip of the composition that is played; null plays all of it. */
    val f = mutableStateOf<k_2?>(null)

    /** Playback speed; negative runs backwards. */
    val h = mutableStateOf(1f)

    /** Whether the system animator scale is ignored. */
    val i = mutableStateOf(false)

    /** The composition being played. */
    val m = mutableStateOf<LottieComposition?>(null)

    /** Time of the last frame; Long.MIN_VALUE before the first one. */
    val q = mutableStateOf(Long.MIN_VALUE)

    override val isPlaying: Boolean get() = playing
    override val progress: Float get() = progressState
    override val iteration: Int get() = iterationState.value
    override val iterations: Int get() = c.value
    override val reverseOnRepeat: Boolean get() = d.value
    override val clipSpec: k_2? get() = f.value
    override val speed: Float get() = h.value
    override val useCompositionFrameRate: Boolean get() = false
    override val composition: LottieComposition? get() = m.value
    override val lastFrameNanos: Long get() = q.value
    override val isAtEnd: Boolean get() = iteration == iterations && progress == m()
    override val value: Float get() = progress

    /** Speed of this iteration: reversed on even iterations when reverseOnRepeat is set. */
    private val frameSpeed: Float get() = if (reverseOnRepeat && iteration % 2 == 0) -speed else speed

    fun o(iteration: Int) {
        iterationState.value = iteration
    }

    fun p(progress: Float) {
        progressState = progress
    }

    /** Progress where playing ends: the clip's start when running backwards, else its end. */
    fun m(): Float {
        val composition = m.value ?: return 0f
        return if (speed < 0f) clipSpec?.b(composition) ?: 0f else clipSpec?.a(composition) ?: 1f
    }

    override suspend fun d(
        composition: LottieComposition?,
        iteration: Int,
        iterations: Int,
        reverseOnRepeat: Boolean,
        speed: Float,
        clipSpec: k_2?,
        initialProgress: Float,
        continueFromPrevious: Boolean,
        cancellationBehavior: j_2,
        ignoreSystemAnimatorScale: Boolean
    ) = animateLoopCoroutine(
        iteration, iterations, reverseOnRepeat, speed, clipSpec, composition, initialProgress,
        ignoreSystemAnimatorScale, continueFromPrevious, cancellationBehavior
    )

    override suspend fun k(composition: LottieComposition?, progress: Float, iteration: Int, progressChanged: Boolean) {
        m.value = composition
        p(progress)
        o(iteration)
        playing = false
        if (progressChanged) q.value = Long.MIN_VALUE
    }

    companion object {
        @JvmStatic
        fun h(animatable: g_2, playing: Boolean) {
            animatable.playing = playing
        }

        /**
         * Advances one frame; false once the last iteration has ended (progress then stays at the end).
         */
        @JvmStatic
        fun g(animatable: g_2, iterations: Int, frameNanos: Long): Boolean = with(animatable) {
            val composition = m.value ?: return true
            val dNanos = if (q.value == Long.MIN_VALUE) 0L else frameNanos - q.value
            q.value = frameNanos
            val minProgress = clipSpec?.b(composition) ?: 0f
            val maxProgress = clipSpec?.a(composition) ?: 1f
            val dProgress = dNanos / 1_000_000f / composition.duration * frameSpeed
            val pastEnd = if (frameSpeed < 0f) minProgress - (progress + dProgress) else progress + dProgress - maxProgress
            if (pastEnd < 0f) {
                p((progress + dProgress).coerceIn(minProgress, maxProgress))
            } else {
                val clipLength = maxProgress - minProgress
                val dIterations = (if (clipLength > 0f) (pastEnd / clipLength).toInt() else 0) + 1
                if (iteration + dIterations > iterations) {
                    p(m())
                    o(iterations)
                    return false
                }
                o(iteration + dIterations)
                val rest = pastEnd - (dIterations - 1) * clipLength
                p(if (frameSpeed < 0f) maxProgress - rest else minProgress + rest)
            }
            true
        }
    }
}
