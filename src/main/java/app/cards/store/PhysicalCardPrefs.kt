/*
 * Keeps one string per card token in a private preferences file named physical-card-prefs, holding
 * the country saved when a physical card is ordered; entries are read back or removed by token, or
 * cleared together.
 */
package app.cards.store

import android.content.Context
import app.cards.prefs.PhysicalCardPrefsManager
import io.reactivex.rxjava3.core.Completable

class PhysicalCardPrefs(
    context: Context
) : PhysicalCardPrefsManager {
    private val prefs = context.getSharedPreferences("physical-card-prefs", Context.MODE_PRIVATE)

    override fun saveCountryCode(cardToken: String, countryCode: String) {
        prefs.edit().putString(cardToken, countryCode).apply()
    }

    override fun getCountryCode(cardToken: String): String? {
        // Returns null when nothing is saved for the token.
        return prefs.getString(cardToken, null)
    }

    override fun removeCardPrefs(cardToken: String) {
        prefs.edit().remove(cardToken).apply()
    }

    override fun clear(): Completable =
        Completable.create {
            prefs.edit().clear().apply()
            it.onComplete()
        }
}
