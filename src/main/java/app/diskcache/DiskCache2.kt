/*
 * Maps any string key onto a DiskLruCache by using the hex SHA-256 digest of its UTF-8 bytes, so
 * every key becomes a fixed 64-character name. Reads return a Snapshot and writes an Editor, which
 * are inline wrappers where index 0 holds metadata and index 1 holds data. A Snapshot can become
 * an Editor, and a committed Editor becomes a Snapshot again; both hand-overs run under the
 * cache's monitor.
 */
package app.diskcache

import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem as k_2
import okio.FileSystem as t_2
import okio.Path as a0_2
import kotlinx.coroutines.CoroutineDispatcher as b_2

class DiskCache2(maxSize: Long, directory: a0_2, fileSystem: t_2, dispatcher: b_2) : DiskCache {
    override val fileSystem: k_2 = fileSystem

    private val diskLruCache: DiskLruCache = DiskLruCache(fileSystem, directory, dispatcher, maxSize)

    override operator fun get(key: String): Snapshot? {
        val hash = key.encodeUtf8().sha256().hex()
        return diskLruCache[hash]?.let(DiskCache2::Snapshot)
    }

    override fun edit(key: String): Editor? {
        val hash = key.encodeUtf8().sha256().hex()
        return diskLruCache.edit(hash)?.let(DiskCache2::Editor)
    }

    @JvmInline
    value class Snapshot(
        val snapshot: DiskLruCache.Snapshot,
    ) : DiskCache.Snapshot {

        override val metadata: a0_2
            get() = snapshot.source(0)

        override val data: a0_2
            get() = snapshot.source(1)

        override fun edit(): Editor? {
            val cache = snapshot.cache
            // Closing and re-opening inside one lock keeps another thread from starting an edit on
            // this key between the two steps.
            val editor = synchronized(cache) {
                snapshot.close()
                cache.edit(snapshot.entry.key)
            }
            return editor?.let(DiskCache2::Editor)
        }

        override fun close() {
            snapshot.close()
        }
    }

    @JvmInline
    value class Editor(
        val entry: DiskLruCache.Editor,
    ) {

        val metadata: a0_2
            get() = entry.newSink(0)

        val data: a0_2
            get() = entry.newSink(1)

        fun commit(): Snapshot? {
            val cache = entry.cache
            // Completing and re-reading under the same lock makes the returned snapshot reflect
            // this commit rather than an edit that slipped in between.
            val snapshot = synchronized(cache) {
                entry.complete(true)
                cache[entry.entry.key]
            }
            return snapshot?.let(DiskCache2::Snapshot)
        }

        fun abort() {
            entry.complete(false)
        }
    }
}
