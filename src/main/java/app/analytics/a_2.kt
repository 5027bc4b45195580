package app.analytics

/**
 * What the five-argument JavaResolutionContext constructor keeps as its components; it is only stored.
 */
interface a_2
