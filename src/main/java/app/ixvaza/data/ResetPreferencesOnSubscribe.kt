package app.ixvaza.data

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import preferences.Preferences

class ResetPreferencesOnSubscribe<T>(private val preferences: Preferences) : SingleOnSubscribe<Any> {

    // Emits an emptied copy; the given snapshot stays unchanged.
    override fun subscribe(emitter: SingleEmitter<Any>) {
        emitter.onSuccess(preferences.toMutablePreferences().apply { clear() })
    }
}
