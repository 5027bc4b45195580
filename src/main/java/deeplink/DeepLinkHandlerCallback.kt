package deeplink

/**
 * Told when a step of the start-up link handling is done. Whether the step handled the link,
 * could not handle it or only let the start go on, the chain moves on the same way.
 */
interface DeepLinkHandlerCallback {
    fun onComplete()

    fun onHandled() = onComplete()

    fun onUnhandled() = onComplete()

    fun proceed() = onComplete()
}
