package app.transport

/** Where an event goes: the name of the backend that sends it. */
interface DeliveryContext {
    fun backendName(): String
}
