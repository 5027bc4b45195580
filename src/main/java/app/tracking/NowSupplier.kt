/*
 * Reads the system clock on each call; TrackedState uses it when no creation time is supplied.
 */
package app.tracking

import java.time.LocalDateTime

object NowSupplier : () -> LocalDateTime {
    override fun invoke(): LocalDateTime = LocalDateTime.now()
}
