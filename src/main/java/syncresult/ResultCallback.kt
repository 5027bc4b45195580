package syncresult

/** Told how a sync flow ended. */
interface ResultCallback {
    fun onSuccess()

    fun onError()
}
