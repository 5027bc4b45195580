/*
 * Persists the free-splash shown flag and a remaining-days string in a private SharedPreferences
 * file. Every write is applied asynchronously.
 */
package app.splash

import android.content.Context
import io.reactivex.rxjava3.core.Completable

class FreeSplashPrefs(context: Context) : FreeSplashStore {
    private val prefs = context.getSharedPreferences(
        "user-on-paid-for-free-splash",
        Context.MODE_PRIVATE
    )

    init {
        // Each construction deletes any stored key-should-show-prompt entry.
        prefs.edit().remove("key-should-show-prompt").apply()
    }

    @Synchronized
    override fun setKeySplashShown(value: Boolean) {
        prefs.edit().putBoolean("key-splash-shown", value).apply()
    }

    @Synchronized
    override fun getKeySplashShown(): Boolean =
        prefs.getBoolean("key-splash-shown", true)

    override fun setRemainingDays(days: String?) {
        prefs.edit().putString("subscription-payment-failed-remaining-days", days).apply()
    }

    override fun getRemainingDays(): String? =
        prefs.getString("subscription-payment-failed-remaining-days", null)

    @Synchronized
    override fun clear(): Completable =
        Completable.fromAction { prefs.edit().clear().apply() }
}
