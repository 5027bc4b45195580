/*
 * Picks the current snap item by wrapping each visible list item and keeping the last one, in
 * visible order, whose offset is at or before its snap offset. It returns null when no item
 * qualifies.
 */
package ui.snapper

import androidx.compose.foundation.lazy.LazyListItemInfo

class SnapTargetFinder(private val layoutInfo: SnapperLayoutInfoImpl) : Function0<SnapperLayoutItemInfo?> {
    override fun invoke(): SnapperLayoutItemInfo? =
        layoutInfo.run {
            state.layoutInfo.visibleItemsInfo.asSequence().map<LazyListItemInfo, SnapperLayoutItemInfo> { itemInfo ->
                LazyListSnapItem(itemInfo)
            }.fold<SnapperLayoutItemInfo, SnapperLayoutItemInfo?>(null) { result, item ->
                if (item.offset() <= layoutInfo.snapOffsetForItem(layoutInfo, item)) item else result
            }
        }
}
