/*
 * Sits above each page's content and absorbs the scroll and fling amounts the content left over,
 * on the enabled axes only, so they do not reach the pager or outer parents. A disabled axis
 * always reports zero consumed and passes its leftover on.
 */
package app.pager

import androidx.compose.ui.geometry.Offset
import com.google.accompanist.pager.PagerState
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class PagerNestedScrollConnection(
    private val horizontalEnabled: Boolean,
    private val verticalEnabled: Boolean,
    private val pagerState: PagerState
) : NestedScrollConnection {
    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity {
        // While the pager is between pages (nonzero offset), no velocity is consumed so the pager
        // can settle; exactly on a page, the leftover on enabled axes is absorbed.
        return if (pagerState.currentPageOffset != 0f) {
            Velocity.Zero
        } else {
            val x = if (horizontalEnabled) available.x else 0f
            val y = if (verticalEnabled) available.y else 0f
            Velocity(x, y)
        }
    }

    /**
     * Drags and any other non-fling source consume nothing and pass their leftover on.
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        return when (source) {
            // Consume what is left of a fling on the enabled axes.
            NestedScrollSource.Fling -> {
                val x = if (horizontalEnabled) available.x else 0f
                val y = if (verticalEnabled) available.y else 0f
                Offset(x, y)
            }
            else -> Offset.Zero
        }
    }
}
