package app.kyc2

import com.galnobex.domain.money.Money

/**
 * Limits for one currency. originOfFundsRequired is Money, while the nested limits hold plain
 * BigDecimal amounts.
 */
data class KycLimitEntity(
    val currency: String,
    val cashOutToIBAN: CashoutLimit2,
    val p2p: P2PLimitEntity,
    val contactless: ContactlessLimit2,
    val originOfFundsRequired: Money
)
