package analytics3

/**
 * Equality and hash come entirely from the wrapped DateFieldValue.
 */
data class MoEngageUserAttributeLog(val attribute: analyticsvalue.DateFieldValue) : MoEngageAttributeLog()
