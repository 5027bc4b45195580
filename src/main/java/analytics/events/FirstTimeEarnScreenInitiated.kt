/*
 * Pairs this first-time property name with an EventDate created on every read.
 */
package analytics.events

internal class FirstTimeEarnScreenInitiated : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "First Time Earn Screen Initiated" to EventDate()
}
