/*
 * Supplies an analytics property pairing the last-time occupation-selection label with a new
 * EventDate built on each read.
 */
package app.kyc.occupation

import analytics.events.EventDate
import analytics.events.EventProperty

object LastKycOccupationProvider : EventProperty {
    override val value: Pair<String, EventDate> get() {
        val currentDate = EventDate()
        return Pair("Last Time KYC Verification Occupation Selected", currentDate)
    }
}
