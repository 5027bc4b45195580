package app.callbacks4

import events.EventSource

/** Takes one event item off the queue; [flag] is the caller's deferred boolean. */
fun interface EventProcessor {
    fun handle(item: EventSource.Item?, flag: Boolean)
}
