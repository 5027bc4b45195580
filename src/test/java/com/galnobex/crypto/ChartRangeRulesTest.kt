/*
 * Checks how CryptoIntervalCalculator turns a chart period and an end time into a start time, and
 * how intervals are written as text for the chart call. The end is 01:30 at UTC+2, which is 23:30
 * UTC on the day before, so every expected start is read in UTC.
 */
package com.galnobex.crypto

import android.app.Application
import app.chart.ChartIntervalPreset
import app.chart.CryptoIntervalCalculator
import com.galnobex.crypto_currencies.domain.model.CryptoTime.hours
import com.galnobex.crypto_currencies.domain.model.rawInterval
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.ZoneOffset
import java.time.ZonedDateTime

/** The chart periods' time ranges and the interval names the chart call sends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChartRangeRulesTest {
    private val calculator = CryptoIntervalCalculator()
    /**
     * Chosen so the local date and the UTC date differ, which separates the day period from plain
     * subtraction.
     */
    private val end = ZonedDateTime.of(2026, 3, 31, 1, 30, 0, 0, ZoneOffset.ofHours(2))

    @Test
    fun aDayStartsAtMidnightUtcOfTheEndsDate() {
        // Midnight of the UTC date, which is the day before the local one. It is neither the local
        // midnight nor 24 hours back.
        assertEquals(ZonedDateTime.of(2026, 3, 30, 0, 0, 0, 0, ZoneOffset.UTC), calculator.startDateTime(ChartIntervalPreset.DAY_1.value, end))
    }

    @Test
    fun otherPeriodsCountBackFromTheEndInUtc() {
        assertEquals(ZonedDateTime.of(2026, 3, 23, 23, 30, 0, 0, ZoneOffset.UTC), calculator.startDateTime(ChartIntervalPreset.WEEK_1.value, end))
        assertEquals(ZonedDateTime.of(2025, 12, 30, 23, 30, 0, 0, ZoneOffset.UTC), calculator.startDateTime(ChartIntervalPreset.MONTHS_3.value, end))
        // Each is counted back from 23:30 UTC. A week back is 23:30 seven days earlier, three
        // months back keeps the day of the month, and four hours back is 19:30.
        assertEquals(ZonedDateTime.of(2026, 3, 30, 19, 30, 0, 0, ZoneOffset.UTC), calculator.startDateTime(4.hours, end))
    }

    @Test
    fun intervalsAreSentAsAmountAndUnit() {
        assertEquals("4h", 4.hours.rawInterval)
        assertEquals(listOf("1m", "3m", "5m"), calculator.intervals.take(3).map { it.rawInterval })
    }
}
