/*
 * Holds a pair of LocalDate values, from and to, as plain fields.
 */
package app.dateperiod

import java.time.LocalDate

data class DbLocalDatePeriod(
    @JvmField val from: LocalDate,
    @JvmField val to: LocalDate,
)
