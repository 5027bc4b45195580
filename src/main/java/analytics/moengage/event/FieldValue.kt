/*
 * Gives each kind of value MoEngage accepts its own subclass, so a FieldEntry keeps the value's
 * type with it.
 */
package analytics.moengage.event

import java.time.LocalDate
import java.time.LocalDateTime

/**
 * The typed values MoEngage takes for event properties and user attributes.
 */
sealed class FieldValue {
    data class IntValue(val value: Int) : FieldValue()
    data class LongValue(val value: Long) : FieldValue()
    data class BooleanValue(val value: Boolean) : FieldValue()
    data class DoubleValue(val value: Double) : FieldValue()
    data class MoEngageStringValue(val value: String) : FieldValue()
    /**
     * A date and time with no zone or offset; DateValue below holds only the date.
     */
    data class DateTimeValue(val value: LocalDateTime) : FieldValue()
    data class DateValue(val value: LocalDate) : FieldValue()
}
