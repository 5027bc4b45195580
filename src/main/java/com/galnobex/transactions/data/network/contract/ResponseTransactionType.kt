/*
 * Transaction kinds found in responses, where only UNKNOWN carries the JsonField annotation.
 */
package com.galnobex.transactions.data.network.contract

import app.annotation.JsonField

enum class ResponseTransactionType {
    TOP_UP, PAYMENT, FEE, ORDER_CARD, REVERT, REFUND, P2P_TRANSFER, CASHOUT,
    LOAD_VIA_BANK_ACCOUNT, ATM_BALANCE_CHECK, BRIVATEC, VIGNETTE_PAYMENT,
    CREDIT_DISBURSEMENT, CREDIT_INSTALLMENT, UTILITY_BILL_PAYMENT, CRYPTO_TRADE,

    @JsonField
    UNKNOWN
}
