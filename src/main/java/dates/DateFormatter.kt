package dates

import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import java.util.Date
import java.util.Locale

/** Dates as display or log text. */
object DateFormatter {

    /** The date in the given pattern, e.g. "dd/MM/yyyy". */
    @JvmStatic
    fun format(pattern: String, date: TemporalAccessor): String = DateTimeFormatter.ofPattern(pattern).format(date)

    /** A log timestamp (ISO 8601 with milliseconds, local time). */
    @JvmStatic
    fun format(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).format(date)
}
