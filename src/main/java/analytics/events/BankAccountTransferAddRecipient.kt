/*
 * Builds the analytics event for adding a transfer recipient, exposing the five constructor values
 * under fixed snake_case property keys.
 */
package analytics.events

class BankAccountTransferAddRecipient(
    val name: String?,
    val accountIban: String,
    val currency: String?,
    val label: String?,
    val saveRecipientOff: Boolean,
) : AnalyticsEvent("Bank Account Transfer Add Recipient") {
    /**
     * The map is rebuilt on each read. A null name, currency or label stays in the map as a key
     * with a null value rather than being dropped.
     */
    override val properties get() = mapOf(
        "bank_account_transfer_add_recipient_name" to name,
        "bank_account_transfer_add_recipient_IBAN" to accountIban,
        "bank_account_transfer_add_recipient_account_currency" to currency,
        "bank_account_transfer_add_recipient_label" to label,
        "bank_account_transfer_add_recipient_save_recipient_off" to saveRecipientOff,
    )
}
