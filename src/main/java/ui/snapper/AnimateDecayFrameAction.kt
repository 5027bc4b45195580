/*
 * Per-frame callback for a decay fling. Each frame it scrolls by the change in animated value
 * since the previous frame and stores the new value and velocity in shared FloatRefs. It then
 * decides whether to cancel the animation. It cancels when the scroll consumes noticeably less
 * than the delta, when there is no current item, when a bounded fling reaches its stopping item,
 * or when the behavior's shouldCancelDecay returns true.
 */
package ui.snapper

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs

internal class AnimateDecayFrameAction(
    private val lastValue: FloatRef,
    private val scrollScope: ScrollScope,
    private val velocityRef: FloatRef,
    private val behavior: SnapperFlingBehavior,
    private val bounded: Boolean,
    private val targetIndex: Int
) : Function1<AnimationScope<Float, AnimationVector1D>, Unit> {
    override fun invoke(animationScope: AnimationScope<Float, AnimationVector1D>) {
        // lastValue holds the previous frame's value, so only this frame's share is scrolled; for
        // example, value 30 after 18 scrolls 12.
        val delta = animationScope.value - lastValue.element
        val consumed = scrollScope.scrollBy(delta)
        lastValue.element = animationScope.value
        // Velocity is stored before any cancel, so the caller sees the last frame's velocity.
        velocityRef.element = animationScope.velocity

        // Stop if the scroll could not consume the whole delta
        if (abs(delta - consumed) > 0.5f) {
            animationScope.cancelAnimation()
        }

        val currentItem =
            behavior.layoutInfo
                .currentItem()

        if (currentItem == null) {
            animationScope.cancelAnimation()
        } else {
            // If bounded, stop once the fling reaches the target index
            if (animationScope.isRunning && (bounded)) {
                // Going forward it stops one item before the target and going backward it stops at
                // the target; for example, with target 5 a forward fling stops once item 4 is
                // current.
                if (animationScope.velocity > 0f &&
                    currentItem.index() == targetIndex - 1
                ) {
                    animationScope.cancelAnimation()
                } else {
                    if (animationScope.velocity < 0f &&
                        currentItem.index() == targetIndex
                    ) {
                        animationScope.cancelAnimation()
                    }
                }
            }

            // The isRunning check skips this call when an earlier step has already cancelled in
            // this frame.
            if (animationScope.isRunning &&
                behavior.shouldCancelDecay(
                    animationScope,
                    currentItem,
                    targetIndex,
                    scrollScope::scrollBy
                )
            ) {
                animationScope.cancelAnimation()
            }
        }
    }
}
