/*
 * Holds a bank transfer's optional date and two optional detail text lines.
 */
package app.transaction

import java.time.LocalDate

data class BankTransferTransactionInfoEntity(
    @JvmField val date: LocalDate?,
    @JvmField val detailsLine1: String?,
    @JvmField val detailsLine2: String?,
)
