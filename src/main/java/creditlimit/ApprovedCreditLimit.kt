/*
 * Credit limit state for an approved limit, holding both the approved and current amounts, the
 * rates, whether credits exist, and an optional eligibility and validity date.
 */
package creditlimit

import com.galnobex.credits.data.network.contract.NewCreditEligibility
import com.galnobex.domain.money.Money

import java.math.BigDecimal
import java.time.LocalDate

data class ApprovedCreditLimit(
    val newCreditEligibility: NewCreditEligibility?,
    val creditLimitStatusValidityDate: LocalDate?,
    val hasCredits: Boolean,
    val annualInterestRate: BigDecimal,
    val annualPercentageRate: BigDecimal,
    val approvedCreditLimitAmount: Money,
    val currentCreditLimitAmount: Money
) : CreditLimitState()
