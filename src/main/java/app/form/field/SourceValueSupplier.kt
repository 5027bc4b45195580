/*
 * Supplies the time from an EventLog's now(), so the clock follows that log.
 */
package app.form.field

import analytics4.EventLog
import java.time.LocalDateTime

internal class SourceValueSupplier(
    val source: EventLog,
) : () -> LocalDateTime {
    override fun invoke() = source.now()
}
