package analytics3

/**
 * Equality and hash come entirely from the wrapped UserAttribute.
 */
data class MoEngageUserAttributeLog(val attribute: analytics.moengage.event.UserAttribute) : MoEngageAttributeLog()
