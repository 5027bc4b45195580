package cache

import cache.model.CachedResponse

/** Keeps the last response; null means nothing is cached. */
class ResponseCache {
    @JvmField
    var cachedResponse: CachedResponse? = null
}
