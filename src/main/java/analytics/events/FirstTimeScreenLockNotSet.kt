/*
 * Pairs this first-time property name with an EventDate created on every read.
 */
package analytics.events

internal class FirstTimeScreenLockNotSet : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "First Time Screen Lock Not Set" to EventDate()
}
