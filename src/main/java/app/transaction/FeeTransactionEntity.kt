/*
 * Describes a fee by required type and classifier, with optional period.
 */
package app.transaction

import app.dateperiod.DbLocalDatePeriod

data class FeeTransactionEntity(
    @JvmField val feeType: String,
    @JvmField val period: DbLocalDatePeriod?,
    @JvmField val classifier: String,
)
