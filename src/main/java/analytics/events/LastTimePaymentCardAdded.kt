/*
 * Name-to-date pair for an added payment card, with a new EventDate per read.
 */
package analytics.events

class LastTimePaymentCardAdded : EventProperty {
    override val value: Pair<String, EventDate> get() = "Last Time Payment Card Added" to EventDate()
}
