package app.dateperiod

import java.time.LocalDate

/**
 * Both ends are stored as given; nothing checks that from is before to.
 */
data class DBLocalDatePeriod(
    val from: LocalDate,
    val to: LocalDate,
)
