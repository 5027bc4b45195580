package app.dates

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import java.util.Date
import java.util.Locale

/** This date as text in the given pattern, e.g. "dd/MM/yyyy". */
fun Date.formatted(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

/** This local date-time as a Date in the device's zone. */
fun LocalDateTime.toDate(): Date = Date.from(atZone(ZoneId.systemDefault()).toInstant())

object DateFormatter {
    fun format(pattern: String, date: TemporalAccessor): String = DateTimeFormatter.ofPattern(pattern).format(date)
}
