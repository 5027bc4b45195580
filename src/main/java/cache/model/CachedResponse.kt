package cache.model

/** A response kept in the cache. */
class CachedResponse(@JvmField val body: Any?)
