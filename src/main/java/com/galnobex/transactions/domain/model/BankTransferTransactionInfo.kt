/*
 * Optional date and two optional detail lines for a bank transfer.
 */
package com.galnobex.transactions.domain.model

import java.time.LocalDate

data class BankTransferTransactionInfo(
    val date: LocalDate?,
    val detailsLine1: String?,
    val detailsLine2: String?,
)
