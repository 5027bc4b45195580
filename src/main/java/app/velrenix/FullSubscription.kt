/*
 * Groups a subscription row with its invoices and provider fields.
 */
package app.velrenix

data class FullSubscription(
    val subscription: UtilityBillSubscriptionEntity,
    val invoices: List<UtilityBillInvoiceEntity>,
    val fields: List<UtilityBillProviderFieldsEntity>
) {
}
