package remotemessage

import kotlin.reflect.KClass

/**
 * Parses a push's "phyre.data" into the payload type registered for its code; a missing or
 * unparsable payload fails the Single.
 */
class PayloadCallable(
    private val data: Map<String, String>,
    private val handler: RemoteMessageHandler,
    private val payloadType: KClass<out Any>,
) : dj0.w_2<Any> {
    override fun subscribe(emitter: dj0.u_2<Any>) {
        val json = data["phyre.data"] ?: throw IllegalArgumentException("phyre.data missing")
        val payload: Any = handler.gson.fromJson(json, payloadType.java)
            ?: throw IllegalArgumentException("phyre.data empty")
        emitter.onSuccess(payload)
    }
}
