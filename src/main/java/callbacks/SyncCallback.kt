package callbacks

/** Told how a sync ended. */
interface SyncCallback {
    fun onSuccess()

    fun onError()
}
