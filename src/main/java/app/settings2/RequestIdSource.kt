package app.settings2

import java.util.concurrent.atomic.AtomicInteger

/** Hands out the ids of the app's notifications; each taken id is one more than the last. */
object RequestIdSource {
    @JvmField
    val nextId = AtomicInteger(0)
}
