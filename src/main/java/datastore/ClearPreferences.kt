/*
 * Removes every entry from the mutable preferences it is given.
 */
package datastore

import androidx.datastore.preferences.core.MutablePreferences

val ClearPreferences: (MutablePreferences) -> Unit = { it.clear() }
