package app.imagedrawable

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable

/**
 * Crossfades from [start] to [end] over [durationMillis]; with [fadeStart] false the start
 * drawable stays fully drawn under the fading-in end drawable.
 */
class TransitionResult(
    start: Drawable?,
    end: Drawable?,
    memoryCachePolicy: Boolean,
    durationMillis: Int,
    fadeStart: Boolean,
    preferExactIntrinsicSize: Boolean,
) : TransitionDrawable(
    arrayOf(start ?: ColorDrawable(Color.TRANSPARENT), end ?: ColorDrawable(Color.TRANSPARENT))
) {
    init {
        isCrossFadeEnabled = fadeStart
        startTransition(durationMillis)
    }
}
