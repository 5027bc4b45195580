package datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Edits of a preferences store on the Rx side.
 */
object DataStoreRx {
    /** Stores a copy of the current preferences changed by transform, then emits that copy. */
    fun edit(store: u4.b_2<Preferences>, transform: MutablePreferences.(MutablePreferences) -> Unit) =
        store.updateData { it.transform(it) }
}
