package datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.rxjava3.RxDataStore

/**
 * Edits of a preferences store on the Rx side.
 */
object DataStoreRx {
    /** Stores a copy of the current preferences changed by transform, then emits that copy. */
    fun edit(store: RxDataStore<Preferences>, transform: MutablePreferences.(MutablePreferences) -> Unit) =
        store.updateData { it.transform(it) }
}
