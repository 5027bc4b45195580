/*
 * Defines storage for subscriptions, their invoices and their provider fields. Its open methods
 * combine the abstract row operations into whole-subscription saves, deletes and a full
 * replacement.
 */
package app.velrenix

import io.reactivex.rxjava3.core.Completable

abstract class SubscriptionStore {


    abstract fun updateAlias(
        newAlias: String,
        id: String
    ): Completable

    //providers
    abstract fun loadProviders(): List<FullSubscription>

    abstract fun deleteAllProviders()

    //subscriptions
    abstract fun insertSubscription(subscription: UtilityBillSubscriptionEntity)

    abstract fun deleteSubscription(id: String)

    abstract fun deleteAllSubscriptions()

    open fun saveSubscription(subscription: FullSubscription) {
        insertSubscription(subscription.subscription)
        saveInvoices(subscription.invoices)
        saveFields(subscription.fields)
    }

    open fun deleteSubscriptionRow(
        id: String
    ) {
        // Child invoices and fields are removed before the subscription row itself.
        deleteInvoices(id)
        deleteFields(id)
        deleteSubscription(id)
    }

    //invoices
    abstract fun saveInvoices(invoices: List<UtilityBillInvoiceEntity>)

    abstract fun deleteInvoices(subscriptionId: String)

    abstract fun deleteAllInvoices()

    //fields
    abstract fun saveFields(fields: List<UtilityBillProviderFieldsEntity>)

    abstract fun deleteFields(subscriptionId: String)

    //general
    open fun clearAll() {
        deleteAllInvoices()
        deleteAllProviders()
        deleteAllSubscriptions()
    }

    open fun saveSubscriptions(
        providers: List<FullSubscription>
    ) {
        // Clearing first makes the list replace the stored content, so an empty list leaves the
        // store empty. These steps repeat saveSubscription inline, so overriding saveSubscription
        // does not change this path.
        clearAll()
        providers.forEach {
            insertSubscription(it.subscription)
            saveInvoices(it.invoices)
            saveFields(it.fields)
        }
    }
}
