package app.either2

/** Result of checking an input under its trade name: Arrow's Validated (Valid holds the accepted input, Invalid the broken constraint). */
typealias Validation<E, V> = arrow.core.Validated<E, V>
