/*
 * Persists the payload through the manager, then emits true once persist has returned.
 */
package app.sync3

import dj0.u_2
import dj0.w_2

class PageWriteSubscription<T>(
    private val manager: SyncManager<*, T, *>,
    private val payload: T
) : w_2<Boolean> {
    override fun subscribe(emitter: u_2<Boolean>) {
        manager.persist(payload)

        emitter.a(true)
    }
}
