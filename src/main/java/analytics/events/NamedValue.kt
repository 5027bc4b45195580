package analytics.events

/**
 * A user property with a fixed name and value, taken when it is made.
 */
open class NamedValue(name: String, value: Any?) : EventProperty {
    override val value: Pair<String, Any?> = name to value
}
