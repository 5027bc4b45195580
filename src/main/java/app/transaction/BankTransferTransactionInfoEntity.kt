package app.transaction

import java.time.LocalDate

/**
 * Every field is nullable, so a transfer record may carry any subset of the date and both detail
 * lines.
 */
data class BankTransferTransactionInfoEntity(
    val date: LocalDate?,
    val detailsLine1: String?,
    val detailsLine2: String?,
)
