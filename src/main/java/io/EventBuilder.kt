package io

import analytics.events.AnalyticsEvent

/** An analytics event (send-money, phone input): its name and the properties put in, built once filled. */
class EventBuilder {
    var name: String = ""
    private val properties = ArrayList<Pair<String, Any?>>()

    fun put(key: String, value: Any?) {
        properties.add(key to value)
    }

    fun build() = AnalyticsEvent(name, *properties.toTypedArray())
}
