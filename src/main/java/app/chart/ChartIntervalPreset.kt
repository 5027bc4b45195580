/*
 * Names five fixed chart ranges, one day, one week, one month, three months and six months, each
 * wrapping a CryptoTimeInterval built from a count and a unit.
 */
package app.chart

import com.galnobex.crypto_currencies.domain.model.CryptoTimeInterval
import com.galnobex.crypto_currencies.domain.model.CryptoTimeIntervalUnit

enum class ChartIntervalPreset(
    val value: CryptoTimeInterval
) {
    DAY_1(CryptoTimeInterval(1, CryptoTimeIntervalUnit.days)),
    WEEK_1(CryptoTimeInterval(1, CryptoTimeIntervalUnit.weeks)),
    MONTH(CryptoTimeInterval(1, CryptoTimeIntervalUnit.months)),
    MONTHS_3(CryptoTimeInterval(3, CryptoTimeIntervalUnit.months)),
    MONTHS_6(CryptoTimeInterval(6, CryptoTimeIntervalUnit.months))
}
