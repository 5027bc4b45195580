package app.billing3

/** Looks up the Play Billing library's classes by name; the library is optional at runtime. */
object BillingReflection {

    /** True when the billing library's purchase-query API is on the class path. */
    fun isPurchaseApiAvailable(): Boolean =
        ReflectionUtils.findClass("com.android.billingclient.api.BillingClient") != null

    /** Drops the product details of purchases that are no longer in the store cache. */
    fun flushCache(cache: Map<String, Any?>, detailsCache: MutableMap<String, Any?>?) {
        detailsCache?.keys?.retainAll(cache.keys)
    }
}
