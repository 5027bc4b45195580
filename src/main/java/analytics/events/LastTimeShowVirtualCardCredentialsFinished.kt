/*
 * A one-entry event property pairing this label with the current EventDate on each read.
 */
package analytics.events

class LastTimeShowVirtualCardCredentialsFinished : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Last Time Show Virtual Card Credentials Finished" to EventDate()
}
