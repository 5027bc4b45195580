package analytics.events

import analytics.moengage.event.FieldValue
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.Date

/**
 * The MoEngage value for an event property or user property computed by the app: dates as
 * UTC date-times (the MoEngage logger reads local date-times as UTC), numbers and flags as they
 * are, anything else (enums, lists) as its text.
 */
fun toPropertyValue(value: Any?): FieldValue? = when (value) {
    null -> null
    is Boolean -> FieldValue.BooleanValue(value)
    is Int -> FieldValue.IntValue(value)
    is Long -> FieldValue.LongValue(value)
    is Number -> FieldValue.DoubleValue(value.toDouble())
    is Date -> FieldValue.DateTimeValue(LocalDateTime.ofInstant(value.toInstant(), ZoneOffset.UTC))
    is LocalDateTime -> FieldValue.DateTimeValue(value)
    is LocalDate -> FieldValue.DateValue(value)
    else -> FieldValue.MoEngageStringValue(value.toString())
}
