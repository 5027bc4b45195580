package app.form.field

import analytics4.EventLog
import app.either2.Either
import java.time.LocalDateTime

internal class SourceValueSupplier(
    val source: EventLog<Either.Right<String>>,
) : () -> LocalDateTime {
    /**
     * Asks the event log for its current time each time it is called.
     */
    override fun invoke() = source.now()
}
