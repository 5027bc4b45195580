/*
 * Credit limit state for a pending request, with the same three fields as the not-requested state.
 */
package creditlimit

import com.galnobex.domain.money.Money

import java.math.BigDecimal

data class PendingCreditLimit(
    val maxApprovedCreditLimit: Money,
    val annualInterestRate: BigDecimal,
    val annualPercentageRate: BigDecimal,
) : CreditLimitState()
