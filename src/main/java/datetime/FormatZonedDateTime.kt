package datetime

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** This time written with the pattern, e.g. "dd MMM yyyy, HH:mm". */
fun ZonedDateTime.formatZonedDateTime(pattern: String): String = format(DateTimeFormatter.ofPattern(pattern))
