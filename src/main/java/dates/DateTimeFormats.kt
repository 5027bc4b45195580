package dates

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** The time in the given pattern, e.g. "HH:mm". */
fun ZonedDateTime.format(pattern: String): String = format(DateTimeFormatter.ofPattern(pattern))

/** The time in the given pattern, read in the zone when one is given. */
fun LocalDateTime.formatLocalDateTime(pattern: String, id: ZoneId?): String =
    if (id != null) atZone(id).format(DateTimeFormatter.ofPattern(pattern)) else format(DateTimeFormatter.ofPattern(pattern))
