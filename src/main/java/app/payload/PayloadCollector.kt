package app.payload

/** Collects payloads in the order they come. */
class PayloadCollector {
    val payloads = mutableListOf<Payload>()

    fun collect(payload: Payload) {
        payloads.add(payload)
    }
}
