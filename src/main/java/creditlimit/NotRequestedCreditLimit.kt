/*
 * Credit limit state for a limit not yet requested, giving the rates and the maximum amount that
 * could be approved.
 */
package creditlimit

import com.galnobex.domain.money.Money

import java.math.BigDecimal

data class NotRequestedCreditLimit(
    val annualInterestRate: BigDecimal,
    val annualPercentageRate: BigDecimal,
    val maxApprovedCreditLimit: Money,
) : CreditLimitState()
