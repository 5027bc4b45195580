/*
 * Body of an ATM transaction message parsed with Gson. Every field is optional and null by
 * default, and the date is read through GsonUTCDateAdapter.
 */
package com.galnobex.mpsdk.firebase.message

import com.google.gson.annotations.JsonAdapter
import com.galnobex.domain.money.Money
import com.galnobex.mpsdk.api.io.transaction.TransactionStatus2
import com.galnobex.mpsdk.pasapi.legacy.GsonUTCDateAdapter
import java.util.Date

data class ATMTransactionPayload (
    @JsonAdapter(GsonUTCDateAdapter::class)
    val date: Date? = null,
    val amount: Money? = null,
    val merchantName: String? = null,
    val transactionStatus: TransactionStatus2? = null
)
