package anim

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/** Fades the PIN dots of [view] out after a wrong PIN. */
class DotFadeAnimation(view: View) {
    val animation: Animation = AlphaAnimation(1f, 0f).apply { duration = 500 }
}
