/*
 * A one-entry event property pairing this label with the current EventDate on each read.
 */
package analytics.events

class LastTimeVerifyYourProfileTapped : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Last Time  Verify Your Profile Tapped" to EventDate()
}
