package events

import java.util.concurrent.Executor

/** Sends events to its subscribers on its executor while it is active. */
open class EventDispatcher(@JvmField val executor: Executor) {
    @JvmField
    @Volatile
    var active: Boolean = false
}
