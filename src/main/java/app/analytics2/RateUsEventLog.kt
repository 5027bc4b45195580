/*
 * Receiver block that stores the tracked state's creation time under the rate-us-tapped key.
 */
package app.analytics2

import app.tracking.TrackedState

val RateUsEventLog: TrackedState.() -> Unit =
    {
        putEntry(newEntry("date_rate_us_tapped", createdAt))
    }
