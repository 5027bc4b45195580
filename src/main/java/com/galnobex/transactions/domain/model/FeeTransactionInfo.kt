/*
 * Groups the fee type, period and classifier for one fee.
 */
package com.galnobex.transactions.domain.model

import com.galnobex.domain.data_types.LocalDatePeriod

data class FeeTransactionInfo(
    val feeType: FeeTransactionType,
    val period: LocalDatePeriod,
    val classifier: FeeTransactionClassifier
)
