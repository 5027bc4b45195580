/*
 * Works out where a chart's time window begins by stepping back from an end time that is first
 * moved into UTC. It also holds a fixed ladder of candidate sample intervals and a size range. The
 * extension at the bottom does the zone change that every branch of startDateTime relies on.
 */
package app.chart

import com.galnobex.crypto_currencies.domain.model.CryptoTime
import com.galnobex.crypto_currencies.domain.model.CryptoTimeInterval
import com.galnobex.crypto_currencies.domain.model.CryptoTimeIntervalUnit
import com.galnobex.crypto_currencies.domain.model.temporalAmount
import java.time.ZoneId
import java.time.ZonedDateTime

class CryptoIntervalCalculator : IntervalCalculator {
    private val extendedSize = 240..360
    val size: IntRange = 80..120
    /**
     * The intervals run from shortest to longest, one minute up to one month.
     */
    val intervals: List<CryptoTimeInterval> = with(CryptoTime) {
        listOf(
            1.minutes,
            3.minutes,
            5.minutes,
            15.minutes,
            30.minutes,
            1.hours,
            2.hours,
            4.hours,
            6.hours,
            8.hours,
            12.hours,
            1.days,
            3.days,
            1.weeks,
            1.months,
        )
    }

    /**
     * Apart from days, each unit subtracts the interval's temporalAmount from the UTC end time, so
     * 3.hours with an end of 10:30 UTC gives 07:30 UTC. The when covers every unit, so adding a
     * unit makes this fail to compile until a branch is added.
     */
    fun startDateTime(interval: CryptoTimeInterval, endDateTime: ZonedDateTime): ZonedDateTime {
        return when (interval.unit) {
            CryptoTimeIntervalUnit.minutes -> endDateTime.inUtc().minus(interval.temporalAmount)
            CryptoTimeIntervalUnit.hours -> endDateTime.inUtc().minus(interval.temporalAmount)
            // For days, the result is midnight UTC on the UTC calendar date of endDateTime, so it
            // never lies after the end instant. The interval's count is not used here.
            CryptoTimeIntervalUnit.days -> endDateTime.inUtc().toLocalDate().atStartOfDay(ZoneId.of("Z"))
            CryptoTimeIntervalUnit.weeks -> endDateTime.inUtc().minus(interval.temporalAmount)
            CryptoTimeIntervalUnit.months -> endDateTime.inUtc().minus(interval.temporalAmount)
        }
    }
}

/**
 * Goes through the Instant, so the moment stays the same and only the zone changes: 12:00 at
 * +02:00 becomes 10:00Z.
 */
fun ZonedDateTime.inUtc(): ZonedDateTime = toInstant().atZone(ZoneId.of("Z"))
