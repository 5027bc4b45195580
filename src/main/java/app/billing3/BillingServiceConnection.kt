/*
 * Receives the bound billing service's binder and stores the interface resolved from it by
 * reflection in BillingStateHolder, where other code can read it.
 */
package app.billing3

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.crash.ShieldedObjects
import app.progress.AppContext

/**
 * Provides billing service connection.
 */
class BillingServiceConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        val context = AppContext.get()
        var billingService: Any? = null
        // If ReflectionCache is ignored or the reflective call throws, null is stored, replacing
        // any earlier service.
        if (!ShieldedObjects.isIgnored(ReflectionCache::class.java)) {
            try {
                // Resolve the in-app billing interface from the binder by reflection
                billingService = ReflectionCache.invokeMethod(
                    context,
                    "com.android.vending.billing.IInAppBillingService\$Stub",
                    "asInterface",
                    null,
                    arrayOf<Any?>(service)
                )
            } catch (e: Throwable) {
                ShieldedObjects.reportCrash(ReflectionCache::class.java, e)
            }
        }
        BillingStateHolder.billingService = billingService
    }

    /**
     * The stored service reference is left as it was on disconnection.
     */
    override fun onServiceDisconnected(name: ComponentName) = Unit
}
