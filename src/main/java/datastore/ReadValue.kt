package datastore

import androidx.datastore.preferences.core.Preferences

class ReadValue<T>(private val key: KeyedDataStore<T>) : (Preferences) -> w6.a_2<Nothing, T?> {

    override fun invoke(preferences: Preferences): w6.a_2<Nothing, T?> {
        // A missing key is wrapped as null rather than reported as an error.
        return w6.a_2.b_2(preferences[key.key])
    }
}
