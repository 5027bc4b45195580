package prefs

import androidx.datastore.preferences.core.Preferences

/** Emits the preferences snapshot as the repository updates it; the given snapshot stays unchanged. */
class PreferencesEmitter<T>(
    private val preferences: Preferences,
    private val repository: PreferencesRepository
) : dj0.w_2<Any> {
    override fun subscribe(emitter: dj0.u_2<Any>) {
        emitter.a(repository.update(preferences))
    }
}
