package analytics.moengage.event

/**
 * A value of a MoEngage event property: a field entry or a date value.
 */
sealed interface EventProperty
