package app.pager

import ui.snapper.SnapperLayoutInfo as SnapLayoutInfo

object PagerSnapDefaults {

    object PagerSnapPositionLambda : (SnapLayoutInfo, Int, Int) -> Int {
        override fun invoke(
            layoutInfo: SnapLayoutInfo,
            startIndex: Int,
            targetIndex: Int
        ): Int {
            // Snaps at most one page from the start, then into the valid range. Start 3, target 7
            // gives 4; with itemCount() 4 it gives 3. With itemCount() 0, coerceIn throws.
            return targetIndex.coerceIn(
                startIndex - 1,
                startIndex + 1
            ).coerceIn(
                0,
                layoutInfo.itemCount() - 1
            )
        }
    }

    val SNAP_POSITION = PagerSnapPositionLambda
}
