/*
 * Kinds of transaction, from card and transfer operations to fees, as Gson maps them to JSON
 * names.
 */
package com.galnobex.transactions.domain.model

import app.annotation.JsonField
import com.google.gson.annotations.SerializedName

enum class TransactionType {
    TOP_UP,
    /**
     * Gson reads and writes this constant as "PAYMENT", not "POS".
     */
    @SerializedName("PAYMENT")
    POS,
    ATM,
    REVERT,
    REFUND,
    ORDER_CARD,
    P2P_TRANSFER,
    CASHOUT,
    LOAD_VIA_BANK_ACCOUNT,
    REFERRAL,
    PROMO,
    WEB_PAYMENT,
    PAYOUT,
    ATM_BALANCE_CHECK,
    BRIVATEC,
    VIGNETTE_PAYMENT,
    CREDIT_DISBURSEMENT,
    CREDIT_INSTALLMENT,
    UTILITY_BILL_PAYMENT,
    CRYPTO_TRADE,
    CASHBACK,
    FEE,
    @JsonField
    UNKNOWN,
}
