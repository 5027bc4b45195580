/*
 * Response model for one credit item, where only id, status, requestedAmount and
 * totalInstallmentsCount are non-null and every other field may be absent.
 */
package com.galnobex.credits.data.network.contract

import com.galnobex.domain.money.Money
import java.time.LocalDate

/**
 * Both rates arrive as strings, so any numeric use needs parsing, and overdue is a nullable
 * Boolean, so null stays distinct from false.
 */
data class CreditItemResponse(
    val id: String,
    val status: CreditApplicationStatus,
    val statusValidityDate: LocalDate?,
    val rejectionReason: CreditApplicationRejectionReason?,
    val pendingReason: CreditApplicationPendingReason?,
    val requestedAmount: Money,
    val approvedAmount: Money?,
    val contractNumber: String?,
    val contractSignatureDate: LocalDate?,
    val installmentAmount: Money?,
    val totalInstallmentsCount: Int,
    val remainingInstallmentsCount: Int?,
    val nextInstallmentStartDate: LocalDate?,
    val nextInstallmentDueDate: LocalDate?,
    val totalAmountDue: Money?,
    val annualInterestRate: String?,
    val annualPercentageRate: String?,
    val overdue: Boolean?,
    val eSignUrl: String?
)
