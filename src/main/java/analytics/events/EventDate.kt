package analytics.events

import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

/**
 * A date sent with events and user properties; Mixpanel gets it as an ISO date-time in UTC.
 */
class EventDate(time: Long = System.currentTimeMillis()) : Date(time)

fun Date.asEventDate(): EventDate = EventDate(time)

fun LocalDateTime.asEventDate(): EventDate = EventDate(atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())

fun LocalDateTime?.toEventDate(): EventDate? = this?.asEventDate()
