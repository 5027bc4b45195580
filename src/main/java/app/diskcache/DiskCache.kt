/*
 * Defines a key-addressed disk cache that hands out snapshots and editors. Its builder picks a
 * byte budget and creates DiskCache2 with the system file system and the IO dispatcher.
 */
package app.diskcache

import android.os.StatFs
import okio.FileSystem as k_2
import okio.FileSystem as t_2
import okio.Path as a0_2
import java.io.Closeable
import kotlinx.coroutines.Dispatchers
import util.DbUtil

interface DiskCache {
    val fileSystem: k_2

    fun get(key: String): DiskCache2.Snapshot?

    fun edit(key: String): DiskCache2.Editor?

    class Builder {
        var directory: a0_2? = null
        val fileSystem: t_2 = k_2.SYSTEM
        var maxSize: Long = 0
        // Any value above zero makes build size the cache from the volume and ignore maxSize; zero
        // or less uses maxSize as given.
        var cleanupPercent: Double = 0.02
        val minimumSize: Long = 10L * 1024 * 1024
        val maximumSize: Long = 250L * 1024 * 1024

        private val dispatcher = Dispatchers.IO

        fun build(): DiskCache2 {
            val directory = checkNotNull(directory) { "directory == null" }

            // Size the cache as a share of the volume, bounded by minimumSize and maximumSize.
            val actualMaxSize = if (cleanupPercent > 0) {
                try {
                    val file = directory.toFile()
                    // Creating the directory first gives StatFs an existing path to measure.
                    file.mkdir()
                    val stat = StatFs(file.absolutePath)
                    // For example, 0.02 × 1,000,000 blocks × 4096 bytes is 81,920,000 bytes before
                    // bounding.
                    DbUtil.clamp(
                        (cleanupPercent * stat.blockCountLong * stat.blockSizeLong).toLong(),
                        minimumSize,
                        maximumSize,
                    )
                } catch (e: Exception) {
                    // Any failure while measuring the volume falls back to the lower bound.
                    minimumSize
                }
            } else {
                maxSize
            }

            return DiskCache2(actualMaxSize, directory, fileSystem, dispatcher)
        }
    }

    interface Snapshot : Closeable {
        val data: a0_2
        val metadata: a0_2

        fun edit(): DiskCache2.Editor?
    }
}
