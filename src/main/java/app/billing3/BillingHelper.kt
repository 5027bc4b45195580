/*
 * Wraps BillingCore operations so each step first checks ShieldedObjects.isIgnored on its object
 * or class and reports any throwable through reportCrash instead of propagating it.
 * refreshPurchases checks for the billing library and initializes the store once under a lock. It
 * then either queries purchases or connects. Two Runnable objects post the cache flush-and-clear.
 */
package app.billing3

import android.content.Context
import app.crash.ShieldedObjects
import java.util.concurrent.atomic.AtomicBoolean

object BillingHelper {
    /**
     * Postable wrapper for clearCache; its body is the same as ClearCacheTask below, and it skips
     * itself when ignored.
     */
    object ClearCacheRetryTask : Runnable {
        override fun run() {
            if (ShieldedObjects.isIgnored(this)) return
            try {
                clearCache(BillingHelper)
            } catch (e: Throwable) {
                ShieldedObjects.reportCrash(this, e)
            }
        }
    }

    /**
     * Failures inside are reported under the passed instance, failures outside under the class,
     * and none are rethrown.
     */
    private fun clearCache(billingHelper: BillingHelper) {
        if (ShieldedObjects.isIgnored(BillingHelper::class.java)) return
        try {
            if (!ShieldedObjects.isIgnored(billingHelper)) {
                try {
                    val cache = BillingCore.Store.cache()
                    // If BillingCore is ignored or reading detailsCache throws, flushCache
                    // receives null instead.
                    val detailsCache = if (!ShieldedObjects.isIgnored(BillingCore::class.java)) {
                        try {
                            BillingCore.detailsCache
                        } catch (e: Throwable) {
                            ShieldedObjects.reportCrash(BillingCore::class.java, e)
                            null
                        }
                    } else null
                    BillingReflection.flushCache(cache, detailsCache)
                    // The cache is fetched again and cleared only after the flush, so the flush
                    // sees the entries before they are dropped.
                    BillingCore.Store.cache().let {
                        it.clear()
                    }
                } catch (e: Throwable) {
                    ShieldedObjects.reportCrash(billingHelper, e)
                }
            }
        } catch (e: Throwable) {
            ShieldedObjects.reportCrash(BillingHelper::class.java, e)
        }
    }

    @JvmStatic
    fun refreshPurchases(context: Context) {
        if (ShieldedObjects.isIgnored(BillingHelper::class.java)) return
        try {
            // Returns early when findClass yields null for the billing client's Purchase class.
            ReflectionUtils.findClass("com.android.billingclient.api.Purchase") ?: return
            // Locking on the Store means two callers cannot both run the check-initialize-set
            // sequence.
            synchronized(BillingCore.Store) {
                val initialized: AtomicBoolean? = if (!ShieldedObjects.isIgnored(BillingCore::class.java)) {
                    try {
                        BillingCore.initialized
                    } catch (e: Throwable) {
                        ShieldedObjects.reportCrash(BillingCore::class.java, e)
                        null
                    }
                } else null
                // A null flag (ignored or failed read) skips initialization; only an explicit
                // false triggers it.
                if (initialized?.get() == false) {
                    BillingCore.Store.initialize(context)

                    val initializedFlag: AtomicBoolean? = if (!ShieldedObjects.isIgnored(BillingCore::class.java)) {
                        try {
                            BillingCore.initialized
                        } catch (e: Throwable) {
                            ShieldedObjects.reportCrash(BillingCore::class.java, e)
                            null
                        }
                    } else null
                    // If this second read yields null, the assertion throws NullPointerException,
                    // which the outer catch reports.
                    initializedFlag!!.set(true)
                }
                // The synchronized block returns this instance; a null instance skips the let
                // block.
                BillingCore.getInstance()
            }?.let { billing ->
                if (BillingCore.Store.readyFlag().get()) {
                    if (BillingReflection.isPurchaseApiAvailable()) {
                        if (!ShieldedObjects.isIgnored(billing)) {
                            try {
                                billing.queryPurchases(PurchaseCallback(billing))
                            } catch (e: Throwable) {
                                ShieldedObjects.reportCrash(billing, e)
                            }
                        }
                    } else billing.connect()
                }
            }
        } catch (e: Throwable) {
            ShieldedObjects.reportCrash(BillingHelper::class.java, e)
        }
    }

    object ClearCacheTask : Runnable {
        override fun run() {
            if (ShieldedObjects.isIgnored(this)) return
            try {
                clearCache(BillingHelper)
            } catch (e: Throwable) {
                ShieldedObjects.reportCrash(this, e)
            }
        }
    }
}
