/*
 * Extends LottieAnimationState with two suspend entry points. d takes a full set of playback
 * settings plus an initial progress. k takes a composition, a progress, an iteration and a flag
 * saying whether the progress changed.
 */
package lottie

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimationState as i_2
import com.airbnb.lottie.compose.LottieCancellationBehavior as j_2
import com.airbnb.lottie.compose.LottieClipSpec as k_2

interface c_2 : i_2 {

    suspend fun d(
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
    )

    suspend fun k(
        composition: LottieComposition?,
        progress: Float,
        iteration: Int,
        progressChanged: Boolean
    )

    }
