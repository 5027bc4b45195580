package app.userdata

import android.content.Context
import android.util.Log

/**
 * Marketing app-events logger (purchase, payment info, promo and KYC events). No app-events SDK is
 * bundled, so the events go to the system log.
 */
class CardLogoProvider(context: Context) {
    private val packageName = context.packageName

    fun logEvent(name: String) {
        Log.i("AppEvents", "$packageName: $name")
    }

    fun sendEvent(name: String) = logEvent(name)

    fun trackEvent(name: String) = logEvent(name)

    fun track(name: String) = logEvent(name)
}
