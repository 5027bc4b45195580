/*
 * Receiver block that stores the tracked state's creation time under the consents-tapped key.
 */
package app.analytics2

import app.tracking.TrackedState

val AdditionalConsentsMixpanelEvent: TrackedState.() -> Unit =
    {
        putEntry(newEntry("date_additional_consents_tapped", createdAt))
    }
