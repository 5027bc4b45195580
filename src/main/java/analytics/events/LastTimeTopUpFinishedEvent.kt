/*
 * Pairs a fixed key with a new EventDate on every read.
 */
package analytics.events

class LastTimeTopUpFinishedEvent : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Last Time Top Up Finished" to EventDate()
}
