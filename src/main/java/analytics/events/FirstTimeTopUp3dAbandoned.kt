/*
 * Pairs this first-time property name with an EventDate created on every read.
 */
package analytics.events

internal class FirstTimeTopUp3dAbandoned : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "First Time Top Up 3D Abandoned" to EventDate()
}
