/*
 * Holds the credit limit state read from the network: its status, an optional rejection reason,
 * new-credit eligibility and validity date, two annual rates, and the limit amounts.
 */
package com.galnobex.credits.data.network.contract

import com.galnobex.domain.money.Money
import java.math.BigDecimal
import java.time.LocalDate

/**
 * Only maxApprovedCreditLimit among the money fields is required; the approved and current amounts
 * may be null.
 */
data class CreditLimitInfoResponse(
    val creditLimitStatus: CreditLimitStatus,
    val creditLimitRejectionReason: CreditLimitRejectionReason?,
    val newCreditEligibility: NewCreditEligibility?,
    val creditLimitStatusValidityDate: LocalDate?,
    val hasCredits: Boolean,
    val annualInterestRate: BigDecimal,
    val annualPercentageRate: BigDecimal,
    val maxApprovedCreditLimit: Money,
    val approvedCreditLimitAmount: Money?,
    val currentCreditLimitAmount: Money?,
)
