/*
 * Binds a preferences store to one key for per-key reads and writes.
 */
package datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.rxjava3.RxDataStore

class KeyedDataStore<T>(val dataStore: RxDataStore<Preferences>, val key: Preferences.Key<T>)
