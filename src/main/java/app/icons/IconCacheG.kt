package app.icons

/**
 * Cache for lazy-loaded icon.
 */
internal object IconCacheG {
  /**
   * Starts null; null means no icon has been stored yet.
   */
  var cachedIcon: g2.c_2? = null
}
