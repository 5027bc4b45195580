package io

import analytics.events.AnalyticsEvent

/** A plain tracking event of this name, as [EventFactory] makes them. */
fun createTrackingEvent(name: String): AnalyticsEvent = EventFactory.create(name)
