package app.util.collections

import lists.LibraryCollection
import markers.NullableMarker

/**
 * An empty argument returns the receiver and a null receiver returns the argument; neither is
 * copied.
 */
fun <T> Collection<T>?.plus(collection: Collection<T>): Collection<T>? {
    if (collection.isEmpty()) return this
    if (this == null) return collection
    // A LinkedHashSet receiver is changed in place; any other receiver is copied, so duplicates
    // are dropped.
    if (this is LinkedHashSet<T>) {
        return this.apply { addAll(collection) }
    }
    return LinkedHashSet<T>(this).apply {
        addAll(collection)
    }
}

// Keeps only the entries that are neither null nor the shared empty marker
fun ArrayList<NullableMarker?>.filterDefined(): LibraryCollection<NullableMarker?> =
    filterTo(LibraryCollection()) { it != null && it !== NullableMarker.Empty }
