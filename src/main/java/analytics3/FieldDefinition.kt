package analytics3

import analytics.moengage.event.FieldEntry

/**
 * A custom MoEngage user attribute: its name and value.
 */
data class FieldDefinition(val name: String, val attribute: FieldEntry) : MoEngageAttributeLog()
