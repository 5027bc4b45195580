package analytics.screens

import analytics.events.AnalyticsEvent
import analytics.events.EventDate

/** A result screen of the business-account consent was shown (the thank-you or the KYC step). */
class ScreenShownEvent : AnalyticsEvent("Screen Shown", "date_screen_shown" to EventDate())
