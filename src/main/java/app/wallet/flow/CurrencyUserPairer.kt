/*
 * Pairs a currency with a profile only when a profile exists.
 */
package app.wallet.flow

import domain.profile.UserProfile
import on.Currency

object CurrencyUserPairer : Function2<Currency, UserProfile?, Pair<Currency, UserProfile>?> {
    override fun invoke(
        currencyCode: Currency,
        user: UserProfile?
    ): Pair<Currency, UserProfile>? {
        // A null user yields null, not a pair holding a null.
        return if (user != null) currencyCode to user else null
    }
}
