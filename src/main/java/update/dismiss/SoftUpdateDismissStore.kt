package update.dismiss

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import datastore.DataStoreRx
import update.repository.DismissRepository
import update.store.PromptDismissStore

class SoftUpdateDismissStore(
    val repository: DismissRepository,
    val dataStore: u4.b_2<s4.d>
) : PromptDismissStore {
    /**
     * Stored values are looked up by this name; renaming it leaves earlier dismissals unread.
     */
    val dismissedKey: Preferences.Key<Boolean> = booleanPreferencesKey("did-dismiss-soft-update")

    override fun clear(): dj0.b_2 {
        val action = DataStoreRx.edit(dataStore) { _: s4.a_2 ->
            clear()
        }
        return nj0.g_2(action).j()
    }
}
