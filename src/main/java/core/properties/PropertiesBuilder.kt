package core.properties

/** The attributes sent with one tracked event. */
class PropertiesBuilder {
    val attributes = mutableMapOf<String, Any?>()
}
