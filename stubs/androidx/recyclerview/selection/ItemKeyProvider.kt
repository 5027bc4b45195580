// Stand-in for recyclerview-selection's ItemKeyProvider (not served): key of a position and back.
package androidx.recyclerview.selection

abstract class ItemKeyProvider<K> {
    abstract fun getKey(position: Int): K?
    abstract fun getPosition(key: K): Int
}
