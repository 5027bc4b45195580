/*
 * Writes a fixed value under the keyed entry of mutable preferences, replacing any earlier value.
 */
package datastore

import androidx.datastore.preferences.core.MutablePreferences

class SetValueAction<T>(private val keyed: KeyedDataStore<T>, private val value: T) : (MutablePreferences) -> Unit {

    override fun invoke(preferences: MutablePreferences) {
        preferences[keyed.key] = value
    }
}
