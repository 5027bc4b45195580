package app.payload

/** Takes the payloads the merged dispatcher hands on when no other case fits. */
interface PayloadHandler {
    fun onPayload(info: PayloadInfo)

    companion object {
        @JvmStatic
        fun handle(handler: PayloadHandler, info: PayloadInfo) = handler.onPayload(info)
    }
}
