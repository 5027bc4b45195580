/*
 * Receiver block that stores the tracked state's creation time under the personal-details-tapped
 * key.
 */
package app.analytics2

import app.tracking.TrackedState

val PersonalDetailsEventLog: TrackedState.() -> Unit =
    {
        putEntry(newEntry("date_personal_details_tapped", createdAt))
    }
