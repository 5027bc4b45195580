package oo

import analytics.events.AnalyticsEvent

/** Logged when the bank transfer's source-of-funds info screen is confirmed. */
class SourceOfFundsInfoEvent : AnalyticsEvent("Bank Transfer Source Of Funds Info Confirmed")
