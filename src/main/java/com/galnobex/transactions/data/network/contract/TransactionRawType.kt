/*
 * Raw transaction subtypes that Gson maps from lowercase JSON strings through SerializedName.
 */
package com.galnobex.transactions.data.network.contract

import com.google.gson.annotations.SerializedName as HttpFieldName

enum class TransactionRawType {
    /**
     * Gson reads any string other than these seven names as null.
     */
    @HttpFieldName("atm") ATM,
    @HttpFieldName("promo") PROMO,
    @HttpFieldName("referral") REFERRAL,
    @HttpFieldName("web_payment") WEB_PAYMENT,
    @HttpFieldName("cashback") CASHBACK,
    @HttpFieldName("custom_cashback") CUSTOM_CASHBACK,
    @HttpFieldName("payout") PAYOUT
}
