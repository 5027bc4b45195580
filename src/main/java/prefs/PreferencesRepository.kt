package prefs

import androidx.datastore.preferences.core.Preferences

/** Keeps values in DataStore preferences: update gives the snapshot with this repository's change applied. */
fun interface PreferencesRepository {
    fun update(preferences: Preferences): Preferences
}
