package cardevents

import analytics.events.AnalyticsEvent

/** Logged when the user retries adding a physical card to Google Pay. */
class RetryEvent : AnalyticsEvent("Physical Card Add To Google Pay Retried")
