/*
 * Turns an invoices API result into a Triple of unpaid total, list items and provider fee, and
 * passes a Left error through unchanged. Each PAID invoice becomes a PaidInvoice. Each NOT_PAID
 * invoice becomes a DueInvoice and adds its amount to a running sum. The total takes the currency
 * of the last invoice seen. Because the class implements a function type, it can be passed
 * wherever a result-mapping lambda is expected.
 */
package velrenix.invoices.model

import app.either2.Either
import com.galnobex.domain.money.Money
import com.galnobex.utility_bills.invoices.data.network.contract.InvoiceStatus
import com.galnobex.utility_bills.invoices.data.network.contract.InvoicesResponse
import com.galnobex.utility_bills.invoices.data.network.contract.ProviderFee
import errors.AccountErrorSource
import errors.ApiError
import money.Currency
import java.math.BigDecimal

class InvoicesResponseMapper :
    (Either<ApiError<AccountErrorSource>, InvoicesResponse>) -> Either<ApiError<AccountErrorSource>, Triple<Money?, List<InvoiceItem>, ProviderFee?>> {

    override fun invoke(
        result: Either<ApiError<AccountErrorSource>, InvoicesResponse>
    ): Either<ApiError<AccountErrorSource>, Triple<Money?, List<InvoiceItem>, ProviderFee?>> = when (result) {
        is Either.Left -> result
        is Either.Right -> {
            val response = result.value
            val invoicesDetails = response.invoicesDetails
            val invoices = invoicesDetails?.invoices

            // Updated from inside the map lambda, which mutates these locals as a side effect
            // while building the list.
            var unpaidBalance = BigDecimal.ZERO
            // Overwritten by every invoice, paid or not, so it ends as the last invoice's
            // currency.
            var currency: Currency? = null
            val invoiceItems: List<InvoiceItem> = if (invoicesDetails != null && invoices != null) {
                // The when is used as a value and has no else branch, so it covers every
                // InvoiceStatus case.
                invoices.map { invoice ->
                    when (invoice.status) {
                        InvoiceStatus.PAID -> {
                            currency = invoice.amount.currency
                            PaidInvoice(
                                money = invoice.amount,
                                number = invoice.number,
                                dateFrom = invoice.period.from,
                                dateTo = invoice.period.to,
                                paidOn = invoice.paidAt
                            )
                        }

                        InvoiceStatus.NOT_PAID -> {
                            // For example, unpaid amounts of 10.50 and 4.25 plus one paid invoice
                            // give a total of 14.75.
                            unpaidBalance = unpaidBalance.add(invoice.amount.value)
                            currency = invoice.amount.currency
                            DueInvoice(
                                money = invoice.amount,
                                number = invoice.number,
                                fee = invoice.fee,
                                dateFrom = invoice.period.from,
                                dateTo = invoice.period.to
                            )
                        }
                    }
                }
            } else {
                emptyList()
            }

            // With only paid invoices the total is a zero Money; with no invoices, currency stays
            // null and so does the total.
            val money = currency?.let {
                Money.create(unpaidBalance, it)
            }
            Either.Right(
                Triple(
                    money,
                    invoiceItems,
                    response.invoicesDetails?.providerFee
                )
            )
        }
    }
}
