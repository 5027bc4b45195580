/*
 * Wraps Coil's disk LRU cache in the forms DiskCache2 calls: get returns a Snapshot for reading an
 * entry's files, and edit returns an Editor for writing them. Each wraps Coil's own object and
 * points back at this cache. Entry carries only a key and is rebuilt on each call. A write ends
 * with complete, which commits or aborts it, and a read ends with close.
 */
package app.diskcache;

import kotlinx.coroutines.CoroutineDispatcher;
import okio.FileSystem;
import okio.Path;

/**
 * The LRU journal cache under DiskCache2: hands on to Coil's DiskLruCache (one metadata and one
 * data file per entry), keeping the forms DiskCache2 calls.
 */
public final class DiskLruCache {
    final coil.disk.DiskLruCache real;

    public DiskLruCache(FileSystem fileSystem, Path directory, CoroutineDispatcher dispatcher, long maxSize) {
        // Coil is given app version 1 and two files per entry, so 0 and 1 are the only file
        // indexes that source and newSink can use.
        real = new coil.disk.DiskLruCache(fileSystem, directory, dispatcher, maxSize, 1, 2);
    }

    public Snapshot get(String key) {
        coil.disk.DiskLruCache.Snapshot snapshot = real.get(key);
        // A null from Coil is passed on as null rather than wrapped, so callers of both get and
        // edit must check for it.
        return snapshot == null ? null : new Snapshot(this, snapshot);
    }

    public Editor edit(String key) {
        coil.disk.DiskLruCache.Editor editor = real.edit(key);
        return editor == null ? null : new Editor(this, editor);
    }

    public static final class Entry {
        private final String key;

        Entry(String key) { this.key = key; }

        public String getKey() { return key; }
    }

    public static final class Snapshot {
        private final DiskLruCache cache;
        private final coil.disk.DiskLruCache.Snapshot real;

        Snapshot(DiskLruCache cache, coil.disk.DiskLruCache.Snapshot real) { this.cache = cache; this.real = real; }

        public DiskLruCache getCache() { return cache; }

        public Entry getEntry() { return new Entry(real.getEntry().getKey()); }

        public Path source(int index) { return real.file(index); }

        public void close() { real.close(); }
    }

    public static final class Editor {
        private final DiskLruCache cache;
        private final coil.disk.DiskLruCache.Editor real;

        Editor(DiskLruCache cache, coil.disk.DiskLruCache.Editor real) { this.cache = cache; this.real = real; }

        public DiskLruCache getCache() { return cache; }

        public Entry getEntry() { return new Entry(real.getEntry().getKey()); }

        public Path newSink(int index) { return real.file(index); }

        /** A successful edit is committed, a failed one aborted. */
        public void complete(boolean success) {
            if (success) real.commit(); else real.abort();
        }
    }
}
