package remotemessage

import io.reactivex.rxjava3.functions.Consumer

/** Hands a parsed payload to the handler under the push's code. */
class PayloadSuccessHandler(
    private val handler: RemoteMessageHandler,
    private val code: String,
) : Consumer<Any> {
    override fun accept(payload: Any) {
        handler.handlePayload(code, payload)
    }
}
