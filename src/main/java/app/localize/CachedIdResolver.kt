/*
 * Turns resource names into integer ids for strings and drawables, caching each answer in a
 * per-type weak map with its own lock. String and drawable lookups therefore never block each
 * other. A name with no matching resource is cached and returned as -1, which the string lookups
 * test for.
 */
package app.localize

import android.content.Context
import app.localize.ResourceIdResolver.ResourceType
import java.util.WeakHashMap

class CachedIdResolver(private val context: Context) : ResourceIdResolver {

    /**
     * WeakHashMap is not synchronized, so every access goes through stringLock; entries may vanish
     * once their key is no longer referenced elsewhere.
     */
    private val stringIds = WeakHashMap<String, Int>()
    private val stringLock = Any()

    private val drawableIds = WeakHashMap<String, Int>()
    private val drawableLock = Any()

    override fun resolveId(resId: String, type: ResourceType): Int {
        return when (type) {
            ResourceType.STRING -> synchronized(stringLock) { lookupId(resId, type, stringIds) }
            ResourceType.DRAWABLE -> synchronized(drawableLock) { lookupId(resId, type, drawableIds) }
        }
    }

    private fun lookupId(
        resId: String,
        type: ResourceType,
        map: WeakHashMap<String, Int>
    ): Int {
        // getIdentifier runs only on a cache miss; an unknown name gives 0, is stored as -1, and
        // later calls return -1 at once.
        return map.getOrPut(resId) {
            val resolvedId = context.resources.getIdentifier(resId, type.getValue(), context.packageName)
            // Cache the fact that the resource was not found as -1
            if (resolvedId == 0) -1 else resolvedId
        }
    }
}
