/*
 * Completable source that clears the unhandled cancelled-plan event in the holder's store, then
 * completes.
 */
package app.lanralia

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

class CancelledPlanCompletable(
    private val holder: CancelledPlanPrefsHolder,
): CompletableOnSubscribe {

    private val enable = true

    override fun subscribe(emitter: CompletableEmitter) {
        if (enable) {
            holder.cancelledFreePaidPlanPrefsManager.clearUnhandledEvent()
        } else {
            holder.cancelledFreePaidPlanPrefsManager.setUnhandledEvent()
        }
        // Completion is signalled only after the store call returns, so downstream work sees the
        // updated store.
        emitter.onComplete()
    }
}
