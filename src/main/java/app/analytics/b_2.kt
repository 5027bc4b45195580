package app.analytics

/**
 * What the five-argument JavaResolutionContext constructor keeps as resolvers and delegates; only stored.
 */
interface b_2
