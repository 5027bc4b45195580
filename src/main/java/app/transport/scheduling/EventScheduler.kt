package app.transport.scheduling

import app.transport.DeliveryContext
import app.transport.PendingEvent
import java.util.logging.Logger

/** Schedules events: each is prepared by its backend and stored under the guard. */
interface EventScheduler {
    val backendRegistry: BackendRegistry
    val guard: Guard

    /** Stores a prepared event for its context. */
    fun store(context: DeliveryContext, event: PendingEvent)

    /** The backends by name. */
    fun interface BackendRegistry {
        fun get(name: String): Backend?
    }

    /** A backend: prepares events before they are stored. */
    fun interface Backend {
        fun prepare(event: PendingEvent): PendingEvent
    }

    /** Runs a section under the store's lock. */
    fun interface Guard {
        fun runCriticalSection(section: CriticalSection<*>): Any?
    }

    /** Work run under the guard. */
    fun interface CriticalSection<T> {
        fun execute(): T
    }

    companion object {
        @JvmField
        val LOGGER: Logger = Logger.getLogger("EventScheduler")
    }
}
