/*
 * Models what the recipient flow reports to its host: account details entered on the entry screen,
 * or a follow-up action requested by the send screen.
 */
package app.bank_transfer.recipient

import com.galnobex.mpsdk.api.io.BankAccountDetails

internal sealed class RecipientResult {

    internal data class EnteredRecipient(val bankAccountDetails: BankAccountDetails) : RecipientResult()

    internal sealed class RecipientAction : RecipientResult() {
        object Success : RecipientAction()
        object RequestSourceOfFunds : RecipientAction()
        object RequestPayerAddress : RecipientAction()
        object DeclareKycSourceOfFunds : RecipientAction()
    }
}
