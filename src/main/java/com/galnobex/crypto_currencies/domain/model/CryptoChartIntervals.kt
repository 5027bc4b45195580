/*
 * Converts a CryptoTimeInterval, made of an amount and a unit, into java.time values and a raw
 * string. asDuration always yields a fixed-length Duration. temporalAmount keeps days, weeks and
 * months as calendar Periods, so date arithmetic follows real month lengths. rawInterval joins the
 * amount with the unit's string value.
 */
package com.galnobex.crypto_currencies.domain.model

import java.time.Duration
import java.time.Period
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAmount

fun CryptoTimeInterval.asDuration(): Duration {
    return when (unit) {
        CryptoTimeIntervalUnit.minutes -> Duration.ofMinutes(amount.toLong())
        CryptoTimeIntervalUnit.hours -> Duration.ofHours(amount.toLong())
        CryptoTimeIntervalUnit.days -> Period.ofDays(amount).asDuration()
        // Period.ofWeeks stores the total as days, so 2 weeks becomes 14 days and survives the
        // days-only conversion.
        CryptoTimeIntervalUnit.weeks -> Period.ofWeeks(amount).asDuration()
        // Months use ChronoUnit's estimated month length, so the result is an average length
        // rather than a calendar month.
        CryptoTimeIntervalUnit.months -> ChronoUnit.MONTHS.duration.multipliedBy(amount.toLong())
    }
}

// Only the days component of the period is converted
private fun Period.asDuration(): Duration {
    return Duration.ofDays(days.toLong())
}

/**
 * For example, an amount of 15 yields "15" followed by the unit's stringValue.
 */
val CryptoTimeInterval.rawInterval: String
    get() = amount.toString() + unit.stringValue

val CryptoTimeInterval.temporalAmount: TemporalAmount get() {
    return when (unit) {
        CryptoTimeIntervalUnit.minutes -> Duration.ofMinutes(amount.toLong())
        CryptoTimeIntervalUnit.hours -> Duration.ofHours(amount.toLong())
        CryptoTimeIntervalUnit.days -> Period.ofDays(amount)
        CryptoTimeIntervalUnit.weeks -> Period.ofWeeks(amount)
        CryptoTimeIntervalUnit.months -> Period.ofMonths(amount)
    }
}
