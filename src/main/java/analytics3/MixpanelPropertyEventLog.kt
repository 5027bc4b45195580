/*
 * Event log pairing an event name with a map of property values, where null values are allowed.
 */
package analytics3

data class MixpanelPropertyEventLog(val name: String, val properties: Map<String, Any?>) : EventLog()
