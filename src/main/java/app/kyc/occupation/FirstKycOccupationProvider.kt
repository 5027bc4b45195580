/*
 * Supplies an analytics property pairing the first-time occupation-selection label with a new
 * EventDate built on each read.
 */
package app.kyc.occupation

import analytics.events.EventDate
import analytics.events.EventProperty

object FirstKycOccupationProvider : EventProperty {
    override val value: Pair<String, EventDate> get() {
        val currentDate = EventDate()
        return Pair("First Time KYC Verification Occupation Selected", currentDate)
    }
}
