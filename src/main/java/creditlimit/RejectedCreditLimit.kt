/*
 * Credit limit state for a rejected limit, with the maximum amount. Eligibility, the rejection
 * reason and the validity date are all nullable.
 */
package creditlimit

import com.galnobex.credits.data.network.contract.CreditLimitRejectionReason
import com.galnobex.credits.data.network.contract.NewCreditEligibility
import com.galnobex.domain.money.Money

import java.time.LocalDate

data class RejectedCreditLimit(
    val newCreditEligibility: NewCreditEligibility?,
    val reason: CreditLimitRejectionReason?,
    val maxApprovedCreditLimit: Money,
    val creditLimitStatusValidityDate: LocalDate?
) : CreditLimitState()
