/*
 * Builds Coil's disk cache for images in a coil folder under the app cache directory, with a fixed
 * size limit.
 */
package app.di2

import com.galnobex.GalnoBex
import coil.disk.DiskCache
import okio.Path.Companion.toOkioPath

class DiskCacheProvider(val app: GalnoBex) : Function0<Any> {

    override fun invoke(): Any {
        return DiskCache.Builder().apply {
            val cacheDir = app.cacheDir
            directory(cacheDir.resolve("coil").toOkioPath())
            maxSizePercent(0.0)
            // 250 * 1024 * 1024L is 262,144,000 bytes. Setting it after maxSizePercent(0.0) makes
            // the limit a fixed byte count rather than a share of disk space.
            maxSizeBytes(250 * 1024 * 1024L)
        }.build()
    }
}
