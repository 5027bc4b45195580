package app.kyc2

import com.galnobex.domain.money.Money

/**
 * Limits for one currency. originOfFundsRequired is Money, while the nested limits hold plain
 * BigDecimal amounts.
 */
data class KYCLimitEntity(
    val currency: String,
    val cashOutToIBAN: CashoutLimitEntity,
    val p2p: P2PLimitEntity,
    val contactless: ContactlessLimitEntity,
    val originOfFundsRequired: Money
)
