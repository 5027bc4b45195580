/*
 * Rebuilds domain UtilityBillSubscription objects from stored FullSubscription rows, one output
 * per row and in the same order; an empty list gives an empty list. Each row's subscription
 * supplies the id, alias, provider details and currency code. Its invoices become outstanding
 * invoices and its fields become name/value pairs.
 */
package velrenix

import com.galnobex.domain.money.Money
import com.galnobex.utility_bills.domain.model.UtilityBillInvoice
import com.galnobex.utility_bills.domain.model.UtilityBillProvider
import com.galnobex.utility_bills.domain.model.UtilityBillSubscription
import com.galnobex.utility_bills.domain.model.UtilityBillSubscriptionField
import currency.Currency2
import app.velrenix.FullSubscription

class DbSubscriptionsMapper(private val repository: VelreNixRepository) :
    (List<FullSubscription>) -> List<UtilityBillSubscription> {

    /**
     * The currency is parsed once per row and shared by every invoice of that row, so amount and
     * fee always use the subscription's currency. For example, a row with code EUR and two
     * invoices yields four Money values, all in EUR.
     */
    override fun invoke(dbSubscriptions: List<FullSubscription>): List<UtilityBillSubscription> =
        dbSubscriptions.map { full: FullSubscription ->
            val curr = Currency2.valueOf(full.subscription.currencyCode)

            UtilityBillSubscription(
                id = full.subscription.id,
                alias = full.subscription.alias,
                provider = UtilityBillProvider(
                    id = full.subscription.provider.providerId,
                    logo = full.subscription.provider.logo,
                    name = full.subscription.provider.name,
                    description = full.subscription.provider.description
                ),
                invoiceCurrency = Currency2.valueOf(full.subscription.currencyCode),
                outstandingInvoices = full.invoices.map { invoice ->
                    UtilityBillInvoice(
                        id = invoice.id,
                        amount = Money.of(invoice.amount, curr),
                        fee = Money.of(invoice.fee, curr),
                        number = invoice.number
                    )
                },
                fields = full.fields.map {
                    // Fields keep the order of full.fields, and entries with the same name stay
                    // separate because no grouping or deduplication happens.
                    UtilityBillSubscriptionField(
                        name = it.name,
                        value = it.value
                    )
                }
            )
        }
}
