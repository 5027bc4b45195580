package app.cards.prefs

import io.reactivex.rxjava3.core.Completable

/** Per-card settings of ordered physical cards: the delivery country saved with each order, by card token. */
interface PhysicalCardPrefsManager {
    fun saveCountryCode(cardToken: String, countryCode: String)

    fun getCountryCode(cardToken: String): String?

    fun removeCardPrefs(cardToken: String)

    fun clear(): Completable
}
