package datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class PreferencesOnSubscribe<T>(private val dataStore: Preferences, private val action: (MutablePreferences) -> Unit) : dj0.w_2<Preferences> {

    // Emits the mutable copy after the action has changed it; the action's result is ignored.
    override fun subscribe(it: dj0.u_2<Preferences>) {
        // toMutablePreferences gives a copy, so the old snapshot stays unchanged and only the
        // emitted copy holds the edit.
        dataStore
            .toMutablePreferences()
            .also(action)
            .run(it::a)
    }
}
