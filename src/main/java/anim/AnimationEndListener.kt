/*
 * Passes an animation's end on to a DotContainer callback and ignores its start and repeats.
 */
package anim

import android.view.animation.Animation
import com.galnobex.ui.payment.custom_view.pin.DotContainer

/** Tells [listener] when an animation ends. */
class AnimationEndListener(private val listener: DotContainer.OnAnimationEndListener) : Animation.AnimationListener {
    /**
     * Start and repeat do nothing; only the end reaches the listener.
     */
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) = listener.onAnimationEnd()
}
