/*
 * Pairs the first loyalty card use initiation name with a date made on each read.
 */
package analytics.events

class FirstTimeUseLoyaltyCardInitiatedProperty : EventProperty {
    override val value: Pair<String, EventDate> get() {
        val firstTimeUseLoyaltyCardInitiated = EventDate()
        return Pair("First Time Use Loyalty Card Initiated", firstTimeUseLoyaltyCardInitiated)
    }
}
