package analytics.moengage.event

/**
 * One MoEngage property or custom user attribute value; a null value is sent as null.
 */
data class FieldEntry(val value: FieldValue?) : EventProperty
