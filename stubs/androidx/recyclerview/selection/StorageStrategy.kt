// Stand-in for recyclerview-selection's StorageStrategy (not served): writes a selection of keys to a Bundle and reads it back.
package androidx.recyclerview.selection

import android.os.Bundle

abstract class StorageStrategy<K> {
    abstract fun asBundle(selection: Set<K>): Bundle
    abstract fun asSelection(state: Bundle): Set<K>

    companion object {
        private const val KEYS = "androidx.recyclerview.selection.entries"

        @JvmStatic
        fun createLongStorage(): StorageStrategy<Long> = object : StorageStrategy<Long>() {
            override fun asBundle(selection: Set<Long>) = Bundle().apply { putLongArray(KEYS, selection.toLongArray()) }
            override fun asSelection(state: Bundle) = state.getLongArray(KEYS)?.toSet().orEmpty()
        }
    }
}
