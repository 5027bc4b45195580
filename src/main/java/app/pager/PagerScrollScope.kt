package app.pager

/**
 * Implementation of [PagerScope].
 */
class PagerScrollScope(
    state: PagerState
) : PagerScope
