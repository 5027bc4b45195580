/*
 * Supplies functions that give, for a layout and an item, the offset at which the item rests when
 * snapped. Start is the start-aligned function and always yields 0.
 */
package ui.snapper

object SnapOffsets {
    val Start: Function2<SnapperLayoutInfo, SnapperLayoutItemInfo, Int> = StartSnapOffset

    internal object CenterSnapOffset : Function2<SnapperLayoutInfo, SnapperLayoutItemInfo, Int> {
        override fun invoke(layout: SnapperLayoutInfo, item: SnapperLayoutItemInfo): Int =
            layout.run {
                prepare()
                // The center offset is the viewport end minus the item size, halved; for example,
                // an end of 1000 and a size of 200 give 400.
                val viewportEndOffset = viewportEnd()
                prepare()
                val itemVisibleSize = item.size()

                (viewportEndOffset - itemVisibleSize) / 2
            }
    }

    internal object StartSnapOffset : Function2<SnapperLayoutInfo, SnapperLayoutItemInfo, Int> {
        override fun invoke(
            layout: SnapperLayoutInfo,
            item: SnapperLayoutItemInfo
        ): Int =
            layout.run {
                prepare()
                0
            }
    }
}
