package app.paste

/** Receives an error. */
fun interface ErrorCallback {
    fun onError(error: Throwable)
}
