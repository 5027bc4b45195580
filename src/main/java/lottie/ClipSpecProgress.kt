/*
 * Turns each LottieClipSpec kind into a start (b) and an end (a) progress. Frame and marker values
 * are divided by the composition's end frame. A missing bound or marker falls back to the full
 * range, and the result is clamped to 0..1.
 */
package lottie

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieClipSpec

// The clip's start (b) and end (a) as progress 0..1, worked out from LottieClipSpec's public fields
// (the library's own getMinProgress/getMaxProgress are internal to it).

fun LottieClipSpec.b(composition: LottieComposition): Float = when (this) {
    is LottieClipSpec.Progress -> min
    is LottieClipSpec.Frame -> min?.let { it / composition.endFrame } ?: 0f
    is LottieClipSpec.Markers -> min?.let { composition.getMarker(it) }?.let { it.startFrame / composition.endFrame } ?: 0f
    is LottieClipSpec.Marker -> composition.getMarker(marker)?.let { it.startFrame / composition.endFrame } ?: 0f
    else -> 0f
}.coerceIn(0f, 1f)

/**
 * With maxInclusive false the end is one frame earlier. For example, a max of 60 with an end frame
 * of 120 gives 59/120 ≈ 0.49. A single Marker ends at its start plus its duration.
 */
fun LottieClipSpec.a(composition: LottieComposition): Float = when (this) {
    is LottieClipSpec.Progress -> max
    is LottieClipSpec.Frame -> max?.let { (if (maxInclusive) it.toFloat() else it - 1f) / composition.endFrame } ?: 1f
    is LottieClipSpec.Markers -> max?.let { composition.getMarker(it) }
        ?.let { (if (maxInclusive) it.startFrame else it.startFrame - 1f) / composition.endFrame } ?: 1f
    is LottieClipSpec.Marker -> composition.getMarker(marker)
        ?.let { (it.startFrame + it.durationFrames) / composition.endFrame } ?: 1f
    else -> 1f
}.coerceIn(0f, 1f)
