/*
 * Combines the deep link response resource and the currency resource into one resource holding a
 * pair.
 */
package deeplink2

import app.currency.Currency
import app.functional2.ThrowingBiFunction
import app.resource.Resource
import app.resource.Status2
import com.galnobex.branch.data.network.contract.BranchDeepLinkData
import com.galnobex.branch.data.network.contract.BranchDeepLinkResponse

class DeepLinkResultMerger<T1, T2, R> : ThrowingBiFunction<Resource<BranchDeepLinkResponse?>, Resource<Currency?>, Resource<Pair<BranchDeepLinkData?, Currency?>>> {
    override fun apply(
        left: Resource<BranchDeepLinkResponse?>,
        right: Resource<Currency?>
    ): Resource<Pair<BranchDeepLinkData?, Currency?>> {
        // The left status is checked first: if it isn't SUCCESS, its status and error pass
        // through; if it is, a non-success right passes its status and error; only both SUCCESS
        // yields a pair.
        return when (left.status) {
            Status2.SUCCESS -> right.takeIf { it.status == Status2.SUCCESS }?.let {
                // left.data can be null, so the pair's first element may be null even on success.
                Resource(Status2.SUCCESS, left.data?.data to it.data, null)
            } ?: Resource(right.status, null, right.error)
            else -> Resource(left.status, null, left.error)
        }
    }
}
