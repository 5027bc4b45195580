package properties

/** The event attributes under the name its exit callers use. */
typealias PropertiesBuilder = core.properties.PropertiesBuilder
