/*
 * Predicate over a merged resource of deep link data and currency.
 */
package deeplink2

import app.currency.Currency
import app.resource.Resource
import app.resource.Status2
import com.galnobex.branch.data.network.contract.BranchDeepLinkData

// Non-successful resources pass; successful ones only when both parts are present.
class IsDeepLinkComplete : Function1<Resource<Pair<BranchDeepLinkData?, Currency?>?>, Boolean> {
    override fun invoke(
        resource: Resource<Pair<BranchDeepLinkData?, Currency?>?>
    ): Boolean {
        return if (resource.status == Status2.SUCCESS) {
            // A successful resource with null data is rejected, just as one that lacks either
            // part.
            val (first, second) = resource.data ?: return false
            first != null && second != null
        } else true
    }
}
