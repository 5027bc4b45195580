/*
 * Keeps the paid-plan splash shown flag in a private SharedPreferences file and removes any
 * show-splash entry on construction.
 */
package app.splash

import android.content.Context
import io.reactivex.rxjava3.core.Completable

class SharedPrefsSplashStore(context: Context) : SplashShownStore {
    val prefs = context.getSharedPreferences(
        "eligible-for-paid-plan-splash",
        Context.MODE_PRIVATE
    )

    init {
        prefs.edit().remove("show-splash").apply()
    }

    /**
     * Nothing is cleared until the returned Completable is subscribed.
     */
    override fun clear(): Completable =
        Completable.fromAction { prefs.edit().clear().apply() }

    /**
     * A missing value reads as true, meaning shown.
     */
    override fun isSplashShown(): Boolean =
        prefs.getBoolean("splash-shown", true)

    @Synchronized
    override fun setSplashShown(isShown: Boolean) {
        prefs.edit().putBoolean("splash-shown", isShown).apply()
    }
}
