package app.transport.persistence

import app.transport.DeliveryContext
import app.transport.PendingEvent
import app.transport.scheduling.EventScheduler

/** Stores one prepared event for its context; run under the scheduler's guard. */
class StoreEventSection(
    private val scheduler: EventScheduler,
    private val context: DeliveryContext,
    private val event: PendingEvent
) : EventScheduler.CriticalSection<Any?> {
    override fun execute(): Any? {
        scheduler.store(context, event)
        return null
    }
}
