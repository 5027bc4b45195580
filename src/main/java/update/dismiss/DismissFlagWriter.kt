/*
 * Copies the given preferences with toMutablePreferences, sets the dismissal key to true and emits
 * that copy to the subscriber, so the Preferences object passed in is left unchanged.
 */
package update.dismiss

import androidx.datastore.preferences.core.Preferences

class DismissFlagWriter<T>(
    val preferences: Preferences,
    val store: SoftUpdateDismissStore
) : dj0.w_2<T> {
    override fun subscribe(emitter: dj0.u_2<T>) {
        val mutablePreferences = preferences.toMutablePreferences()
        mutablePreferences[store.dismissedKey] = true
        (emitter as sj0.a_2.a_3<Any?>).a(mutablePreferences)
    }
}
