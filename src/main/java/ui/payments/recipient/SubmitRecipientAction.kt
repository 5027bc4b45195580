/*
 * Callable action that builds a BankAccountDetails from the given IBAN, name, bank name, currency
 * and budget flag, leaving the other fields null. It sets the result on the view model's
 * submitEvent, so observers of that event receive it.
 */
package ui.payments.recipient

import com.galnobex.mpsdk.api.io.BankAccountDetails
import on.Currency2
import org.iban4j.Iban as b_2

internal class SubmitRecipientAction(
    private val viewModel: NewRecipientViewModel,
    private val iban: b_2,
    private val recipientName: String?,
    private val bankName: String,
    private val currency: Currency2,
    private val budgetPayment: Boolean
) : () -> Unit {
    override fun invoke() {
        viewModel.submitEvent.value = BankAccountDetails(
            iban.toString(),
            recipientName,
            bankName,
            null,
            null,
            currency,
            null,
            null,
            null,
            budgetPayment
        )
    }
}
