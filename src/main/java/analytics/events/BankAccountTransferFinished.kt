/*
 * Describes a finished bank account transfer as an analytics event whose property map pairs each
 * constructor value with a fixed key.
 */
package analytics.events

import java.math.BigDecimal

class BankAccountTransferFinished(
    val recipient: String?,
    val description: String?,
    val amount: BigDecimal?,
    val recipientAccount: String?,
    val newRecipient: Boolean,
    val status: Boolean,
) : AnalyticsEvent("Bank Account Transfer Finished") {
    /**
     * Keys follow this listed order rather than the constructor order, since mapOf keeps insertion
     * order. The BigDecimal amount goes in unconverted and may be null.
     */
    override val properties get() = mapOf(
        "bank_account_transfer_finished_description" to description,
        "bank_account_transfer_finished_recipient" to recipient,
        "bank_account_transfer_finished_new_recipient" to newRecipient,
        "bank_account_transfer_finished_amount" to amount,
        "bank_account_transfer_finished_recipient_account" to recipientAccount,
        "bank_account_transfer_finished_status" to status,
    )
}
