package analytics.events

/**
 * An event the app logs under its name, with the properties it computes. Subclasses override
 * properties; the short form takes them as pairs or as a map.
 */
open class AnalyticsEvent(name: String, vararg properties: Pair<String, Any?>) {

    constructor(name: String, properties: Map<String, Any?>) : this(name, *properties.toList().toTypedArray())

    val eventName: String = name

    private val givenProperties: Map<String, Any?> = properties.toMap()

    open val properties: Map<String, Any?>?
        get() = givenProperties
}
