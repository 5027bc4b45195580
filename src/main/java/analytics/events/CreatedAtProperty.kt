/*
 * Turns a date into a "$created" pair in local date-time text with milliseconds.
 */
package analytics.events

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CreatedAtProperty(private val date: Date?): EventProperty {
    /**
     * The formatter is rebuilt on each read, and the backslash keeps $created literal.
     */
    override val value: Pair<String, Any>
        get() = "\$created" to SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault()).format(date)
}
