/*
 * Provides stream mapping steps and two component factories, picked by kind. apply covers kinds 0
 * to 3 plus a default that ignores its input. d handles kind 0 separately from all other kinds.
 */
package app.callbacks2

import androidx.datastore.preferences.core.Preferences
import app.either2.Either
import com.google.firebase.components.ComponentContainer
import com.google.firebase.database.DatabaseRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import app.functional2.f_2
import info.InfoRepository
import storage.PreferencesStore
import ze.e_2

class StreamMapper(val kind: Int) : f_2<Any?, Any?>, e_2<Any?> {
    override fun apply(e: Any?): Any? = when (kind) {
        0 -> {
            val list = e as List<Any?>?
            if (list == null) {
                throw NullPointerException("source is null")
            }
            rj0.g_2(list)
        }
        // Only the four named formats pass to dj0.k_2.d, matched by exact enum name; any other
        // format yields pj0.e_2.a.
        1 -> e.let { event ->
            when ((event as hh.c_2).B().F().name) {
                "BANNER", "IMAGE_ONLY", "MODAL", "CARD" -> dj0.k_2.d(event)
                else -> pj0.e_2.a
            }
        }
        2 -> e
            .let { error -> error as Throwable; Either.Left(android.melon.com.database.core.CoreUtils.wrapException(error, "it", error)) }
        // Without bk0.a_2.b, the single is returned as built, the same pattern as in
        // MappingFunction.
        3 -> {
            val preferences = e as Preferences
            val scheduler = bk0.a_2.b
            val single = sj0.a_2(PreferencesStore.ClearPreferencesOnSubscribe<Any?>(preferences))
            if (scheduler != null) single.j(scheduler) else single
        }
        else -> sj0.a_2(InfoRepository.DefaultInfoSubscriber<Any?>())
    }

    /**
     * The else branch takes the first entry of the registrar's component list, so its result
     * depends on that list's order.
     */
    override fun d(r: ComponentContainer): Any? = when (kind) {
        0 -> DatabaseRegistrar.a(r)
        // The messaging registrar's own factory builds the instance from the given container.
        else -> FirebaseMessagingRegistrar().components[0].factory.create(r)
    }
}
