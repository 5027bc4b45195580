// Stand-in for Compose runtime's StateMapMutableIterator (the base of SnapshotStateMap's iterators, internal to the library) under a
// renamed name, over the real SnapshotStateMap: the entry last returned and the map's modification count when the iterator was made.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.state.collections

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal abstract class MapEntryIterator<K, V>(val map: SnapshotStateMap<K, V>) {
    var currentEntry: Map.Entry<K, V>? = null
        protected set

    var expectedModCount = map.node().modCount
        protected set
}

/** The map's current state record (SnapshotStateMap.readable). */
internal fun <K, V> SnapshotStateMap<K, V>.node() = readable

/** The record's modification count. */
internal val SnapshotStateMap.StateMapStateRecord<*, *>.modCount: Int get() = modification
