/*
 * Builds Coil's in-memory image cache, sized to a quarter of the memory Coil treats as available
 * to the app.
 */
package app.di2

import coil.memory.MemoryCache
import com.galnobex.GalnoBex

class MemoryCacheProvider(val app: GalnoBex) : Function0<Any> {

    override fun invoke(): MemoryCache {
        return MemoryCache.Builder(app).apply {
            maxSizePercent(0.25)
        }.build()
    }
}
