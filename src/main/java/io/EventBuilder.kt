package io

import analytics.events.AnalyticsEvent

/** Builds an analytics event from a name and the parameters put on it. */
class EventBuilder {
    @JvmField
    var name: String = ""
    private val params = LinkedHashMap<String, Any?>()

    fun put(key: String, value: Any?): EventBuilder = apply { params[key] = value }

    /** The tap-to-pay screens' name for put. */
    fun addParam(key: String, value: Any?): EventBuilder = put(key, value)

    fun build(): AnalyticsEvent = AnalyticsEvent(name, params)

    companion object {
        /** An event with a name and no parameters. */
        @JvmStatic
        fun forName(name: String): AnalyticsEvent = AnalyticsEvent(name, emptyMap())
    }
}
