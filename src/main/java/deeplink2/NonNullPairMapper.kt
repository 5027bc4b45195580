/*
 * Unwraps a pair of nullable deep link data and currency; either one being null throws
 * NullPointerException.
 */
package deeplink2

import app.currency.Currency
import com.galnobex.branch.data.network.contract.BranchDeepLinkData

object NonNullPairMapper : (Pair<BranchDeepLinkData?, Currency?>) -> Pair<BranchDeepLinkData, Currency> {
    override fun invoke(it: Pair<BranchDeepLinkData?, Currency?>): Pair<BranchDeepLinkData, Currency> {
        return it.first!! to it.second!!
    }
}
