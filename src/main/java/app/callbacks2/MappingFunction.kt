/*
 * Turns one input into a result chosen by kind. For kind 0, an in-app event either passes straight
 * to dj0.k_2.d or goes through a chain of stream calls keyed by its payload value. Any other kind
 * turns preferences into a single built from a PreferencesEmitter, with an optional scheduler
 * applied.
 */
package app.callbacks2

import androidx.datastore.preferences.core.Preferences
import app.functional2.f_2
import prefs.PreferencesEmitter
import prefs.PreferencesRepository

/**
 * Source and input types depend on kind. Kind 0 needs a q0_2 and an hh.c_2, and any other kind
 * needs a PreferencesRepository and a Preferences. A mismatch throws ClassCastException.
 */
class MappingFunction(val source: Any?, val kind: Int) : f_2<Any?, Any?> {
    override fun apply(e: Any?): Any? = when (kind) {
        0 -> {
            val manager = source as q0_2
            val event = e as hh.c_2
            // When E() is true, the whole chain below is skipped and the event is handed on
            // unchanged.
            if (event.E())
                dj0.k_2.d(event)
            else {
                val storageClient = manager.g
                // Only VANILLA_PAYLOAD reads its value through I(); every other F() value goes
                // through D().
                val inAppEvent = when (event.F()) {
                    hh.c_2.c_3.VANILLA_PAYLOAD -> event.I().C()
                    else -> event.D().C()
                }
                val loaded = storageClient.a()
                val mapped = pj0.s_2(loaded, y_2(0))
                @Suppress("UNCHECKED_CAST")
                val flattened = qj0.b_2(mapped, StreamMapper(0) as f_2<Any?, io.reactivex.rxjava3.core.ObservableSource<Any?>>)
                val keys = rj0.j_2(flattened, a0_2(0))
                // This check comes after storageClient.a() has already run, so a null payload
                // still triggers that load before throwing.
                if (inAppEvent == null) {
                    throw NullPointerException("element is null")
                }
                val matches = rj0.b_2(keys, kj0.a_2.g_2(inAppEvent))
                val peeked = sj0.e_2(matches, e0_2(1))
                val recovered = sj0.o_2(peeked, kj0.a_2.i_2(dj0.t_2.e(false)))
                val checked = sj0.g_2(recovered, h0_2(event, 0))
                val filtered = pj0.g_2(checked, android.support.v4.media.b_2())
                pj0.s_2(filtered, i0_2(event, 0))
            }
        }
        else -> {
            val repository = source as PreferencesRepository
            val preferences = e as Preferences
            val scheduler = bk0.a_2.b
            val single = sj0.a_2(PreferencesEmitter<Any?>(preferences, repository))
            // When bk0.a_2.b is null the single is returned as built and j is never called.
            if (scheduler != null) single.j(scheduler) else single
        }
    }
}
