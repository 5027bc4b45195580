package app.pager

import dev.chrisbanes.snapper.SnapperLayoutInfo as SnapLayoutInfo

object PagerSnapDefaults {

    object PagerSnapPositionLambda : (SnapLayoutInfo, Int, Int) -> Int {
        override fun invoke(
            layoutInfo: SnapLayoutInfo,
            startIndex: Int,
            targetIndex: Int
        ): Int {
            // Snaps at most one page from the start, then into the valid range. Start 3, target 7
            // gives 4; with totalItemsCount 4 it gives 3. With totalItemsCount 0, coerceIn throws.
            return targetIndex.coerceIn(
                startIndex - 1,
                startIndex + 1
            ).coerceIn(
                0,
                layoutInfo.totalItemsCount - 1
            )
        }
    }

    val SNAP_POSITION = PagerSnapPositionLambda
}
