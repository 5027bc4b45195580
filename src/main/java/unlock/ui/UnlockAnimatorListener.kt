/*
 * Waits for the animation to end, then detaches itself from animationView and runs the finish
 * action, ignoring start, repeat and cancel. Removing itself first keeps a later end event from
 * running the action again.
 */
package unlock.ui

import android.animation.Animator
import com.galnobex.lock_session.ui.UnlockActivity
import app.databinding.LottieBinding

internal class UnlockAnimatorListener(
    private val binding: LottieBinding,
    onAnimationFinished: UnlockActivity.FinishActivityAction
) : Animator.AnimatorListener {

    private val onAnimationFinished: () -> Unit = onAnimationFinished

    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        binding.animationView.removeAnimatorListener(this)
        onAnimationFinished.invoke()
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationStart(animator: Animator) {

    }
}
