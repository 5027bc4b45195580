/*
 * Event log that holds nothing but an event name.
 */
package analytics3

data class MixpanelTimeEventLog(val name: String) : EventLog()
