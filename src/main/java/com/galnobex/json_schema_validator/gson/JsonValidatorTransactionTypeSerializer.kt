/*
 * Serializes a domain TransactionType as the text of a matching ResponseTransactionType constant,
 * so the JSON uses the network contract's set of values. Several domain types share one response
 * type. UNKNOWN has no counterpart and becomes a JSON null.
 */
package com.galnobex.json_schema_validator.gson

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.galnobex.transactions.data.network.contract.ResponseTransactionType
import com.galnobex.transactions.domain.model.TransactionType
import java.lang.reflect.Type

class JsonValidatorTransactionTypeSerializer : JsonSerializer<TransactionType> {
    override fun serialize(
        src: TransactionType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement? = src?.let {
        // This when is used as an expression, so it must be exhaustive, and adding a
        // TransactionType constant stops compilation until that constant is mapped here.
        when (it) {
            // ATM, POS and WEB_PAYMENT all collapse into PAYMENT, so the output cannot tell them
            // apart.
            TransactionType.ATM -> ResponseTransactionType.PAYMENT
            TransactionType.POS -> ResponseTransactionType.PAYMENT
            TransactionType.TOP_UP -> ResponseTransactionType.TOP_UP
            TransactionType.FEE -> ResponseTransactionType.FEE
            TransactionType.REVERT -> ResponseTransactionType.REVERT
            TransactionType.REFUND -> ResponseTransactionType.REFUND
            TransactionType.ORDER_CARD -> ResponseTransactionType.ORDER_CARD
            TransactionType.P2P_TRANSFER -> ResponseTransactionType.P2P_TRANSFER
            TransactionType.WEB_PAYMENT -> ResponseTransactionType.PAYMENT
            // PROMO and REFERRAL are sent as TOP_UP.
            TransactionType.PROMO -> ResponseTransactionType.TOP_UP
            TransactionType.REFERRAL -> ResponseTransactionType.TOP_UP
            // CASHBACK and PAYOUT are sent as P2P_TRANSFER.
            TransactionType.CASHBACK -> ResponseTransactionType.P2P_TRANSFER
            TransactionType.PAYOUT -> ResponseTransactionType.P2P_TRANSFER
            TransactionType.CASHOUT -> ResponseTransactionType.CASHOUT
            TransactionType.LOAD_VIA_BANK_ACCOUNT -> ResponseTransactionType.LOAD_VIA_BANK_ACCOUNT
            TransactionType.ATM_BALANCE_CHECK -> ResponseTransactionType.ATM_BALANCE_CHECK
            TransactionType.BRIVATEC -> ResponseTransactionType.BRIVATEC
            TransactionType.VIGNETTE_PAYMENT -> ResponseTransactionType.VIGNETTE_PAYMENT
            TransactionType.CREDIT_DISBURSEMENT -> ResponseTransactionType.CREDIT_DISBURSEMENT
            TransactionType.CREDIT_INSTALLMENT -> ResponseTransactionType.CREDIT_INSTALLMENT
            TransactionType.UTILITY_BILL_PAYMENT -> ResponseTransactionType.UTILITY_BILL_PAYMENT
            TransactionType.CRYPTO_TRADE -> ResponseTransactionType.CRYPTO_TRADE
            // The null from UNKNOWN skips toString, and the Elvis operator turns it into
            // JsonNull.INSTANCE; a null src instead skips the whole let and returns a Kotlin null.
            TransactionType.UNKNOWN -> null
        }?.toString()?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE
    }
}
