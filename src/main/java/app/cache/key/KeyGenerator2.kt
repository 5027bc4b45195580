package app.cache.key

import app.cache.request.KeyContext

/**
 * Contravariant in T, so a generator for a supertype can be used where one for a subtype is
 * expected.
 */
public interface KeyGenerator2<in T : Any> {
    /**
     * Generate a cache key for [data].
     */
    public fun generateKey(data: T, keyContext: KeyContext): String
}
