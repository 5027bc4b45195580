package app.transaction

import java.time.LocalDate

/**
 * Both fields are non-null, so an instance cannot exist without a receiver name and signature
 * date.
 */
data class TransactionCreditInstallmentEntity(
    val receiverName: String,
    val contractSignatureDate: LocalDate,
)
