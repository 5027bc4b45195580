package analytics.events

/**
 * A new EventDate is made on every call.
 */
class FirstTimeUseLoyaltyCardInitiatedProperty : EventProperty {
    override fun getValue(): Pair<String, EventDate> {
        val firstTimeUseLoyaltyCardInitiated = EventDate()
        return Pair("First Time Use Loyalty Card Initiated", firstTimeUseLoyaltyCardInitiated)
    }
}
