/*
 * Adds Int extension properties that turn a count into a CryptoTimeInterval with the matching
 * unit, so 5.minutes gives CryptoTimeInterval(5, minutes). They are members of an object, so
 * callers must import them or run inside the CryptoTime scope, for example with with(CryptoTime).
 */
package com.galnobex.crypto_currencies.domain.model

object CryptoTime {
    val Int.minutes: CryptoTimeInterval
        get() = CryptoTimeInterval(
            this,
            CryptoTimeIntervalUnit.minutes
        )

    val Int.hours: CryptoTimeInterval
        get() = CryptoTimeInterval(
            this,
            CryptoTimeIntervalUnit.hours
        )

    val Int.days: CryptoTimeInterval
        get() = CryptoTimeInterval(
            this,
            CryptoTimeIntervalUnit.days
        )

    val Int.weeks: CryptoTimeInterval
        get() = CryptoTimeInterval(
            this,
            CryptoTimeIntervalUnit.weeks
        )

    /**
     * For example, 3.months gives CryptoTimeInterval(3, months), and that unit's code is uppercase
     * M.
     */
    val Int.months: CryptoTimeInterval
        get() = CryptoTimeInterval(
            this,
            CryptoTimeIntervalUnit.months
        )
}
