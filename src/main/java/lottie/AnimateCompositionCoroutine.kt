/*
 * Starts or stops a Lottie animation state from a play flag. When the state switches from stopped
 * to playing with restart set, it first resets the state through k. It then records the flag and,
 * while playing, hands every setting to d from the current progress.
 */
package lottie

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieCancellationBehavior as j_2
import com.airbnb.lottie.compose.LottieClipSpec as k_2
import androidx.compose.runtime.MutableState

suspend fun c_2.animateCompositionCoroutine(
    shouldPlay: Boolean,
    restart: Boolean,
    composition: LottieComposition?,
    iterations: Int,
    reverseOnRepeat: Boolean,
    speed: Float,
    clipSpec: k_2?,
    cancellationBehavior: j_2,
    ignoreSystemAnimatorScale: Boolean,
    isPlaying: MutableState<Boolean>
) {
    // isPlaying still holds the previous value here, so the reset happens only on the switch into
    // playing.
    if (shouldPlay && !isPlaying.value && restart) {
        val currentComposition = this.composition
        val currentClipSpec = this.clipSpec
        // Running backwards starts at the end of the clip, otherwise at its start.
        val startProgress = when {
            // For example, speed -2 with no clip spec gives 1f.
            this.speed < 0f -> if (currentComposition == null) 1f else currentClipSpec?.a(currentComposition) ?: 1f
            else -> if (currentComposition == null) 0f else currentClipSpec
                ?.b(currentComposition)
                ?: 0f
        }
        k(
            composition = this.composition,
            progress = startProgress,
            iteration = 1,
            progressChanged = startProgress != progress
        )
    }
    // Set before d suspends, and before the early return when stopping.
    isPlaying.value = shouldPlay
    if (!shouldPlay) return

    d(
        composition = composition,
        iteration = iteration,
        iterations = iterations,
        reverseOnRepeat = reverseOnRepeat,
        speed = speed,
        clipSpec = clipSpec,
        initialProgress = progress,
        continueFromPrevious = false,
        cancellationBehavior = cancellationBehavior,
        ignoreSystemAnimatorScale = ignoreSystemAnimatorScale
    )
}
