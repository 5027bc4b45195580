/*
 * Limits in one currency: cash-out, P2P and contactless amounts, plus an originOfFundsRequired
 * Money value.
 */
package app.kyc2

import com.galnobex.domain.money.Money

data class KycLimitEntity(
    @JvmField val currency: String,
    @JvmField val cashOutToIBAN: CashoutLimit2,
    @JvmField val p2p: P2PLimitEntity,
    @JvmField val contactless: ContactlessLimit2,
    @JvmField val originOfFundsRequired: Money
)
