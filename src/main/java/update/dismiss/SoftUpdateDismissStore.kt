/*
 * Keeps the soft-update dismissal flag under one Boolean DataStore key, which DismissFlagWriter
 * and DismissedFlagMapper both reach through dismissedKey. markSoftUpdateDismissed hands this
 * store to a DismissFlagWriter wrapped in sj0.a_2.
 */
package update.dismiss

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.rxjava3.RxDataStore
import datastore.DataStoreRx
import update.repository.DismissRepository
import update.store.PromptDismissStore

class SoftUpdateDismissStore(
    val api: DismissRepository,
    val dataStore: RxDataStore<Preferences>
) : PromptDismissStore {
    /**
     * Renaming this string would orphan flags already saved under the old name.
     */
    val dismissedKey: Preferences.Key<Boolean> = booleanPreferencesKey("did-dismiss-soft-update")

    /** Emits the preferences with the dismissal flag set to true. */
    fun markSoftUpdateDismissed(preferences: Preferences): dj0.t_2<Preferences> = sj0.a_2(DismissFlagWriter(preferences, this))

    override fun clear(): dj0.b_2 {
        val action = DataStoreRx.edit(dataStore) { _: MutablePreferences ->
            clear()
        }
        return nj0.g_2(action).j()
    }
}
