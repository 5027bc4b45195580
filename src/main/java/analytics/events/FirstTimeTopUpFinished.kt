/*
 * Pairs this first-time property name with an EventDate created on every read.
 */
package analytics.events

internal class FirstTimeTopUpFinished : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "First Time Top Up Finished" to EventDate()
}
