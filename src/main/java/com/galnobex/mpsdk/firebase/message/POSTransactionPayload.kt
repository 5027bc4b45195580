package com.galnobex.mpsdk.firebase.message

import com.galnobex.domain.money.Money
import com.galnobex.mpsdk.api.io.transaction.TransactionStatus2
import com.galnobex.mpsdk.api.io.transaction.TransactionType2

/**
 * A card payment at a point of sale; cashbackAmount is set only when cashback was paid.
 */
data class POSTransactionPayload(
    val amount: Money,
    val merchantName: String? = null,
    val cashbackAmount: Money? = null,
    val transactionType: TransactionType2? = null,
    val transactionStatus: TransactionStatus2? = null
)
