/*
 * Holds an installment's receiver name and contract signature date as a plain value.
 */
package com.galnobex.transactions.domain.model

import java.time.LocalDate

data class CreditInstallmentInfo(
    val receiverName: String,
    val contractSignatureDate: LocalDate
)
