package analytics.moengage.event

import java.util.Date

/**
 * Date values given to MoEngage as they are; Empty and Unset send no value.
 */
sealed class DateFieldValue : EventProperty {
    data class Timestamp(val value: Date) : DateFieldValue()
    data class Millis(val value: Long) : DateFieldValue()
    data class Epoch(val value: Long) : DateFieldValue()
    data class Raw(val value: Any?) : DateFieldValue()
    object Empty : DateFieldValue()
    object Unset : DateFieldValue()
}
