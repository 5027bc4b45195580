/*
 * Adapts a LazyListItemInfo to SnapperLayoutItemInfo by forwarding its index, offset and size
 * unchanged.
 */
package ui.snapper

import androidx.compose.foundation.lazy.LazyListItemInfo

class LazyListSnapItem(private val lazyListItem: LazyListItemInfo) : SnapperLayoutItemInfo() {
    override fun index(): Int = lazyListItem.index

    override fun offset(): Int = lazyListItem.offset

    override fun size(): Int = lazyListItem.size
}
