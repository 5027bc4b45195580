/*
 * Wraps each pager page in a Box that routes nested scroll events through the shared
 * PagerNestedScrollConnection. The item slot takes the full parent width, while wrapContentSize
 * lets the Box measure to its content and centers it in that width. The page lambda runs with
 * PagerScrollScope as receiver and the lazy index as page number.
 */
package app.pager

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.google.accompanist.pager.PagerScope

/**
 * Lays out one page in a box that fills the parent's width.
 */
class PagerItemLambda(
    private val connection: PagerNestedScrollConnection,
    private val itemContent: @Composable (PagerScope.(page: Int) -> Unit),
    private val scope: PagerScrollScope
) {
    /**
     * Needs the LazyItemScope because fillParentMaxWidth exists only inside it.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        Box(
            modifier = with(itemScope) {
                Modifier
                    .nestedScroll(connection)
                    .fillParentMaxWidth(1f)
                    .wrapContentSize()
            },
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false
        ) {
            itemContent(scope, index)
        }
    }
}
