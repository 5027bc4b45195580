/*
 * Brivatec transaction message body, with all four fields typed as non-null.
 */
package com.galnobex.mpsdk.firebase.message

import com.galnobex.domain.money.Money

data class BrivatecTransactionPayload(
    val key: String,
    val status: BrivatecNotifStatus,
    val recipientPhone: String,
    val amount: Money
)
