/*
 * Open base for single-date events: callers supply the event name and key, and properties is final
 * so subclasses cannot change it.
 */
package analytics.events

open class NamedScreenEvent(

    eventName: String,
    private val key: String

) : AnalyticsEvent(name = eventName) {

    final override val properties: Map<String, EventDate> get() = mapOf(
        key to EventDate()
    )
}
