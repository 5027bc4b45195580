package datastore

import androidx.datastore.preferences.core.Preferences

/**
 * Ties one store to one key so typed reads and writes stay on that key.
 */
class KeyedDataStore<T>(val dataStore: u4.b_2<Preferences>, val key: Preferences.Key<T>)
