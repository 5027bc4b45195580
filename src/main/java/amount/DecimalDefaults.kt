package amount

import java.math.BigDecimal

/** Decimal values amounts start from. */
object DecimalDefaults {
    @JvmField
    val BASE_VALUE: BigDecimal = BigDecimal.ZERO
}
