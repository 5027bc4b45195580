package deeplink

/**
 * One step of the start-up link handling (Branch link, universal link, push, intent); it calls
 * the callback when done, which starts the next step.
 */
interface DeepLinkHandler {
    fun handle(callback: DeepLinkHandlerCallback)

    interface Callback : DeepLinkHandlerCallback
}
