/*
 * Ends a sync: true calls finishSync, while false calls the manager's listener's onError if a
 * listener is set.
 */
package app.sync3

class SyncResultHandler(
    private val manager: SyncManager<*, *, *>
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            manager.finishSync()
        } else {
            manager.syncListener?.onError()
        }
    }
}
