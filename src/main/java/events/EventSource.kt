package events

/** A source of SDK events; [Item] is one event it hands to an event processor. */
interface EventSource {
    /** One event: its name and attributes. */
    open class Item(val name: String? = null, val attributes: Map<String, Any?> = emptyMap())
}
