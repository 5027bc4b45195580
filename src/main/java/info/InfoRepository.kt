package info

import androidx.datastore.preferences.core.emptyPreferences

/** Info kept in DataStore preferences. */
interface InfoRepository {
    /** Emits the default info: empty preferences. */
    class DefaultInfoSubscriber<T> : dj0.w_2<Any> {
        override fun subscribe(emitter: dj0.u_2<Any>) {
            emitter.a(emptyPreferences())
        }
    }
}
