/*
 * Exposes the pager state's current page and offset as a PagerScope, reading both live from the
 * state on each access.
 */
package app.pager

import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState

/**
 * Implementation of [PagerScope].
 */
class PagerScrollScope(
    private val state: PagerState
) : PagerScope {
    override val currentPage: Int get() = state.currentPage
    override val currentPageOffset: Float get() = state.currentPageOffset
}
