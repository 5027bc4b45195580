package ui.snapper

import androidx.compose.animation.core.DecayAnimationSpec

/**
 * The layout a snapper flings through: the viewport end, the item it is snapped to and the item a
 * fling should end on.
 */
abstract class SnapperLayoutInfo {
    abstract fun viewportEnd(): Int

    abstract fun canScrollForward(): Boolean

    abstract fun canScrollBackward(): Boolean

    abstract fun snapTargetIndex(velocity: Float, maxDistance: Float, decayAnimationSpec: DecayAnimationSpec<Float>): Int

    abstract fun currentItem(): SnapperLayoutItemInfo?

    abstract fun offsetForIndex(index: Int): Int

    abstract fun prepare()

    abstract fun itemCount(): Int
}
