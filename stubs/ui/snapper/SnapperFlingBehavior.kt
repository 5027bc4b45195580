// Stand-in for Snapper's SnapperFlingBehavior (dev.chrisbanes.snapper, not served) under the name its decay frame action uses: the layout it flings through and the check that ends a decay early.
package ui.snapper

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D

abstract class SnapperFlingBehavior(val layoutInfo: SnapperLayoutInfo) {
    abstract fun shouldCancelDecay(
        animationScope: AnimationScope<Float, AnimationVector1D>,
        currentItem: SnapperLayoutItemInfo,
        targetIndex: Int,
        scrollBy: (Float) -> Float
    ): Boolean
}
