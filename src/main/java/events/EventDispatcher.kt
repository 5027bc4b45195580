package events

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

/** Sends events to its subscribers on its executor while it is active. */
open class EventDispatcher(@JvmField val executor: Executor) {
    @JvmField
    @Volatile
    var active: Boolean = false

    /** Told of each event, in the order they subscribed. */
    @JvmField
    val subscribers: MutableList<(Event?) -> Unit> = CopyOnWriteArrayList()
}
