/*
 * Analytics event marking that verification was initiated; it sets only an event name.
 */
package analytics.verification

import analytics.events.AnalyticsEvent

internal class VerificationInitiatedEvent : AnalyticsEvent(name = "Bank Account Transfer Funds Verification Initiated",
)
