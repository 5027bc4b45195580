/*
 * Records a credit installment's receiver name and contract signature date, both required.
 */
package app.transaction

import java.time.LocalDate

data class TransactionCreditInstallmentEntity(
    @JvmField val receiverName: String,
    @JvmField val contractSignatureDate: LocalDate,
)
