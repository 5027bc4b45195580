package util.date

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** The date-time in the pattern; with a zone, the UTC date-time is first moved to that zone. */
fun formatLocalDateTime(ldt: LocalDateTime, format: String, zoneId: ZoneId?): String {
    val local = if (zoneId == null) ldt else ldt.atZone(ZoneOffset.UTC).withZoneSameInstant(zoneId).toLocalDateTime()
    return local.format(DateTimeFormatter.ofPattern(format))
}
