package app.transaction

import app.dateperiod.DbLocalDatePeriod

/**
 * Only period may be absent; feeType and classifier must always be supplied.
 */
data class FeeTransactionEntity(
    val feeType: String,
    val period: DbLocalDatePeriod?,
    val classifier: String,
)
