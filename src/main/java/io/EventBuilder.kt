package io

import analytics.events.AnalyticsEvent

/** Builds an analytics event from a name and the parameters put on it. */
class EventBuilder {
    var name: String = ""
    private val params = LinkedHashMap<String, Any?>()

    fun put(key: String, value: Any?): EventBuilder = apply { params[key] = value }

    fun build(): AnalyticsEvent = AnalyticsEvent(name, params)
}
