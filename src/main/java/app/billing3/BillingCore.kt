package app.billing3

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The app's hold on the Play Billing client. The billing library is not in this build, so no
 * client is ever made: getInstance() answers null and nothing is reported as purchased.
 */
class BillingCore private constructor() {

    /** Hands the (always empty) purchase list to the callback: nothing is purchased. */
    fun queryPurchases(callback: PurchaseCallback) {
        callback.onPurchases(emptyList())
    }

    /** No billing service to connect to. */
    fun connect() = Unit

    companion object {
        /** Product details by product id, filled from the billing client's answers. */
        val detailsCache: MutableMap<String, Any?> = ConcurrentHashMap()

        /** Set once Store.initialize has run. */
        val initialized = AtomicBoolean(false)

        fun getInstance(): BillingCore? = null
    }

    /** Purchases seen by the billing client, and whether the client is ready. */
    object Store {
        private val cache: MutableMap<String, Any?> = ConcurrentHashMap()
        private val ready = AtomicBoolean(false)

        fun cache(): MutableMap<String, Any?> = cache

        /** Without the billing library the store never becomes ready. */
        fun initialize(context: Context) {
            ready.set(false)
        }

        fun readyFlag(): AtomicBoolean = ready
    }
}
