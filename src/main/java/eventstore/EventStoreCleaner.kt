package eventstore

/** Removes the stale rows of the event store; [cleanUp] returns how many it removed. */
interface EventStoreCleaner {
    fun cleanUp(): Int
}
