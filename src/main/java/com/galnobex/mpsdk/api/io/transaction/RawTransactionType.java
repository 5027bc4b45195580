/*
 * Lower-case raw kinds from JSON; four of them override WalletTransaction's type.
 */
package com.galnobex.mpsdk.api.io.transaction;

public enum RawTransactionType {
    atm, promo, referral, web_payment,cashback, payout
}
