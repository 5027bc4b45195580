/*
 * MoEngage event with single-value and list-value property maps plus an interactive flag.
 */
package analytics3

data class MoEngageEventLog(
    val name: String,
    val properties: Map<String, analytics.moengage.event.EventProperty>,
    val listValueProperties: Map<String, List<analytics.moengage.event.EventProperty>>,
    val isInteractive: Boolean,
) : MoEngageLog()
