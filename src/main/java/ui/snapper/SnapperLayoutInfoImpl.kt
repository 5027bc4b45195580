/*
 * Implements the snapper layout over a LazyListState. It works out which visible item is current,
 * whether the list can scroll each way, how far items sit from their snap positions and which
 * index a fling should land on. The current item comes from a derived state computed by
 * SnapTargetFinder, so it is recomputed only when the list state it reads changes. snapTargetIndex
 * builds on currentItem, offsetForIndex and getAverageItemSpacing, and offsetForIndex estimates
 * positions for items outside the viewport from the average spacing.
 */
package ui.snapper

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import app.compose.calculateIntermediateDecayOffset
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class SnapperLayoutInfoImpl(
    val state: LazyListState,
    val snapOffsetForItem: Function2<SnapperLayoutInfo, SnapperLayoutItemInfo, Int>
) : SnapperLayoutInfo() {

    private val endPadding: MutableState<Int> = mutableStateOf(0)

    /**
     * The end padding starts at 0 and is subtracted from the list's viewport end offset.
     */
    override fun viewportEnd(): Int = state.layoutInfo.viewportEndOffset - endPadding.value

    /**
     * Backs currentItem; derivedStateOf re-runs SnapTargetFinder only when the LazyListState
     * values it reads change.
     */
    val snapTargetItem: State<SnapperLayoutItemInfo?> =
        derivedStateOf(SnapTargetFinder(this))

    /**
     * With no visible items the result is false.
     */
    override fun canScrollForward(): Boolean =
        state.layoutInfo.visibleItemsInfo.lastOrNull()
            .let { lastItem ->
                if (lastItem == null) {
                    false
                } else {
                    val hasNextItem =
                        state.layoutInfo.run {
                            lastItem.index < totalItemsCount - 1
                        }
                    // For example, with the last item at index 9 of 10, offset 900, size 150 and
                    // viewport end 1000, there is no next item but 1050 passes 1000, so the result
                    // is true.
                    val showingAllOfLastItem = lastItem.offset + lastItem.size <= viewportEnd()

                    hasNextItem || !showingAllOfLastItem
                }
            }

    /**
     * True when the first visible item is past index 0 or is partly scrolled off the start with a
     * negative offset; with no visible items the result is false.
     */
    override fun canScrollBackward(): Boolean =
        state.layoutInfo.visibleItemsInfo.firstOrNull()
            .let { firstItem ->
                firstItem != null && (firstItem.index > 0 || firstItem.offset < 0)
            }

    override fun snapTargetIndex(velocity: Float, maxDistance: Float, decayAnimationSpec: DecayAnimationSpec<Float>): Int =
        currentItem()
            .let { item ->
                if (item == null) {
                    -1
                } else {
                    // Spacing is -1 when nothing is visible or the visible span is zero, and then
                    // the current index is returned unchanged.
                    val averageItemSpacing = getAverageItemSpacing()
                    if (averageItemSpacing <= 0f) {
                        item.index()
                    } else {
                        // Each offset is the item's distance from its snap position; the current
                        // item's offset is at or below zero because SnapTargetFinder chose it that
                        // way.
                        val currentItemOffset = offsetForIndex(item.index())
                        val nextItemOffset = offsetForIndex(item.index() + 1)

                        if (velocity.absoluteValue < 0.5f) {
                            // Slow fling: snap to whichever neighbouring item is closer
                            val closestIndex =
                                if (currentItemOffset.absoluteValue < nextItemOffset.absoluteValue) {
                                    item.index()
                                } else {
                                    item.index() + 1
                                }
                            // For example, offsets -30 and 70 pick the current item; coerceIn
                            // keeps index + 1 inside the list when the current item is the last
                            // one.
                            closestIndex.coerceIn(0, state.layoutInfo.totalItemsCount - 1)
                        } else {
                            // The distance the decay would travel at this velocity, limited to
                            // plus or minus maxDistance.
                            val base =
                                calculateIntermediateDecayOffset(velocity, decayAnimationSpec)
                                    .coerceIn(-maxDistance, maxDistance)

                            // Clamp the target so it does not go past zero in the fling direction
                            val finalOffset =
                                if (velocity < 0f) {
                                    (base + nextItemOffset).let { offset ->
                                        if (offset > 0f) 0f else offset
                                    }
                                } else {
                                    (base + currentItemOffset).let { offset ->
                                        if (offset < 0f) 0f else offset
                                    }
                                }

                            // Converts the offset travelled past the current item into whole
                            // items. For example, with spacing 100, current index 3 at offset -30
                            // and base 240, the final offset is 210, and 2.1 + 0.3 rounds to 2,
                            // giving target 5.
                            val snapIndex =
                                (
                                    finalOffset / averageItemSpacing.toDouble() -
                                        currentItemOffset / averageItemSpacing.toDouble()
                                    ).roundToInt()

                            (item.index() + snapIndex).coerceIn(0, state.layoutInfo.totalItemsCount - 1)
                        }
                    }
                }
            }

    /**
     * Reads the derived state, so callers in a snapshot-aware scope track its changes.
     */
    override fun currentItem(): SnapperLayoutItemInfo? = snapTargetItem.value

    /**
     * Returns how far the item at index sits from its snap position. Visible items use their real
     * offset, other items are estimated from the current item, and 0 is returned when there is no
     * current item.
     */
    override fun offsetForIndex(index: Int): Int {
        val visibleItem =
            state.layoutInfo.visibleItemsInfo
                .asSequence()
                .map { itemInfo -> LazyListSnapItem(itemInfo) }
                .find { itemInfo -> itemInfo.index() == index }

        return if (visibleItem != null) {
            visibleItem.offset() - snapOffsetForItem(this, visibleItem)
        } else {
            currentItem().let { item ->
                if (item == null) {
                    0
                } else {
                    // Estimate the distance from the current item using the average spacing
                    val distance = ((index - item.index()) * getAverageItemSpacing()).roundToInt()
                    // For example, current index 3 at offset -30 with spacing 100 and a start snap
                    // offset of 0 gives 270 for index 6.
                    item.offset() + distance - snapOffsetForItem(this, item)
                }
            }
        }
    }

    /**
     * This method is empty, so the prepare calls in SnapOffsets do nothing for this layout.
     */
    override fun prepare() {
    }

    override fun itemCount(): Int = state.layoutInfo.totalItemsCount

    /**
     * Average step from one item's start to the next across the visible items, or -1 when none are
     * visible or the span is zero. For example, three 100-pixel items at offsets 0, 110 and 220
     * span 320; adding the 10-pixel gap gives 330, and dividing by 3 gives 110.
     */
    fun getAverageItemSpacing(): Float {
        val layoutInfo = state.layoutInfo
        val items = layoutInfo.visibleItemsInfo

        return if (items.isEmpty()) {
            -1f
        } else {
            val firstItem = items.minByOrNull { itemInfo -> itemInfo.offset } ?: return -1f
            val lastItem = items.maxByOrNull { itemInfo -> itemInfo.offset + itemInfo.size } ?: return -1f

            val minOffset = min(firstItem.offset, lastItem.offset)
            val visibleSize =
                max(firstItem.offset + firstItem.size, lastItem.offset + lastItem.size) - minOffset

            if (visibleSize != 0) {
                // Adding one gap makes the span equal to the item count times the item-to-item
                // step when sizes and gaps are uniform; with a single item the gap is 0.
                val gapBetweenFirstAndSecondItem =
                    state.layoutInfo.visibleItemsInfo
                        .let { visibleItems ->
                            if (visibleItems.size >= 2) {
                                visibleItems[1].offset - (visibleItems[0].offset + visibleItems[0].size)
                            } else {
                                0
                            }
                        }

                (visibleSize + gapBetweenFirstAndSecondItem).toFloat() / items.size
            } else {
                -1f
            }
        }
    }
}
