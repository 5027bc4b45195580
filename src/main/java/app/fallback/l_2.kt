package app.fallback

/**
 * The storage manager of the resolver components (JavaResolutionContext.getStorageManager); its
 * users only hand it on.
 */
interface l_2
