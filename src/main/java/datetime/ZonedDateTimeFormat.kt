package datetime

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** The zoned time in the given pattern, e.g. "dd MMM yyyy, HH:mm". */
fun ZonedDateTime.formatZonedDateTime(pattern: String): String = format(DateTimeFormatter.ofPattern(pattern))
