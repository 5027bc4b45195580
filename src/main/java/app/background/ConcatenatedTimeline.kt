/*
 * Joins several child timelines into one by mapping global window and period indexes to a child
 * and its local index. Each lookup walks the children in order and subtracts each child's count
 * until the index falls inside one. Results from that child are then shifted by the counts of the
 * children before it.
 */
package app.background

import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.e0_2

/** The player's playlist timeline: its child timelines one after another, windows and periods numbered across them. */
class ConcatenatedTimeline(@JvmField val timelines: Array<e0_2>) : e0_2() {

    override fun getWindowCount(): Int = timelines.sumOf { it.windowCount }

    /**
     * Example: with children of 2 and 3 windows, window 3 is the second child's window 1, and its
     * period indexes are raised by the first child's period count.
     */
    override fun getWindow(windowIndex: Int, window: Timeline.Window, defaultPositionProjectionUs: Long): Timeline.Window {
        var index = windowIndex
        var firstPeriod = 0
        for (child in timelines) {
            if (index < child.windowCount) {
                child.getWindow(index, window, defaultPositionProjectionUs)
                // The child fills in period indexes relative to itself; adding firstPeriod turns
                // them into indexes across the whole timeline.
                window.firstPeriodIndex += firstPeriod
                window.lastPeriodIndex += firstPeriod
                return window
            }
            index -= child.windowCount
            firstPeriod += child.periodCount
        }
        // Reached when the index is at or past the total window count.
        throw IndexOutOfBoundsException("window $windowIndex")
    }

    override fun getPeriodCount(): Int = timelines.sumOf { it.periodCount }

    override fun getPeriod(periodIndex: Int, period: Timeline.Period, setIds: Boolean): Timeline.Period {
        var index = periodIndex
        var firstWindow = 0
        for (child in timelines) {
            if (index < child.periodCount) {
                child.getPeriod(index, period, setIds)
                // The owning window index is shifted in the same way.
                period.windowIndex += firstWindow
                return period
            }
            index -= child.periodCount
            firstWindow += child.windowCount
        }
        throw IndexOutOfBoundsException("period $periodIndex")
    }

    /**
     * The first child that returns anything other than -1 decides the result, which is that
     * child's index plus the periods of the children before it.
     */
    override fun getIndexOfPeriod(uid: Any): Int {
        var firstPeriod = 0
        for (child in timelines) {
            val index = child.getIndexOfPeriod(uid)
            if (index != C_INDEX_UNSET) return firstPeriod + index
            firstPeriod += child.periodCount
        }
        return C_INDEX_UNSET
    }

    override fun getUidOfPeriod(periodIndex: Int): Any {
        var index = periodIndex
        for (child in timelines) {
            // The uid is returned exactly as the child gives it, with no offset.
            if (index < child.periodCount) return child.getUidOfPeriod(index)
            index -= child.periodCount
        }
        throw IndexOutOfBoundsException("period $periodIndex")
    }

    private companion object {
        const val C_INDEX_UNSET = -1
    }
}
