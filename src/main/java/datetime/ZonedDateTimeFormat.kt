package datetime

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** The date and time in the given pattern, e.g. "dd MMM yyyy, HH:mm" gives "05 Mar 2024, 14:30". */
fun ZonedDateTime.formatZonedDateTime(pattern: String): String = format(DateTimeFormatter.ofPattern(pattern))
