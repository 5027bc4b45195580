package events

/** Hands one event to the dispatcher's subscribers, unless the dispatcher stopped meanwhile. */
class EventDelivery(private val dispatcher: EventDispatcher, private val event: Event?) : Runnable {
    override fun run() {
        if (!dispatcher.active) return
        for (subscriber in dispatcher.subscribers) subscriber(event)
    }
}
