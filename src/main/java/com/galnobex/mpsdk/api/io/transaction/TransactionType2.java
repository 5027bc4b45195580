/*
 * Transaction categories. The deserializer picks the concrete model class from this value, and
 * RawTransactionType can override the stored value.
 */
package com.galnobex.mpsdk.api.io.transaction;

public enum TransactionType2 {
    TOP_UP, PAYMENT, ATM, REVERT, REFUND, ORDER_CARD,
    P2P_TRANSFER,
    CASHOUT,
    LOAD_VIA_BANK_ACCOUNT,
    REFERRAL,
    PROMO,
    WEB_PAYMENT,
    REWARD,
    PAYOUT,
    ATM_BALANCE_CHECK,
    BRIVATEC,
    VIGNETTE_PAYMENT,
    CREDIT_DISBURSEMENT,
    CREDIT_INSTALLMENT,
    UTILITY_BILL_PAYMENT,
    FEE,
}
