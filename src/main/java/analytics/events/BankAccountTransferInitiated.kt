/*
 * Records a started bank transfer: a fresh EventDate on every properties read, plus the verified
 * flag.
 */
package analytics.events

class BankAccountTransferInitiated(
    val verified: Boolean,
) : AnalyticsEvent("Bank Account Transfer Initiated") {
    override val properties get() = mapOf(
        "date_bank_account_transfer_initiated" to EventDate(),
        "bank_account_transfer_initiated_verified" to verified,
    )
}
