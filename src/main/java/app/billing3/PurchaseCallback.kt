package app.billing3

/** Receives the purchases the billing client answers with and keeps them in the store cache. */
class PurchaseCallback(private val billing: BillingCore) {
    fun onPurchases(purchases: List<Pair<String, Any?>>) {
        BillingCore.Store.cache().putAll(purchases)
    }
}
