/*
 * A one-entry event property pairing this label with the current EventDate on each read.
 */
package analytics.events

class LastTimeShowVirtualCardCredentialsHidden : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Last Time Show Virtual Card Credentials Hidden" to EventDate()
}
