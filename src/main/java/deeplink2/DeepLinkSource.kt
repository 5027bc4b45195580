package deeplink2

import app.resource.Resource
import com.galnobex.branch.data.network.contract.BranchDeepLinkResponse

/** Where deep-link data is resolved from (the Branch link API). */
interface DeepLinkSource {
    /** The data of [link], read with [branchKey]; a failed read comes as an error resource. */
    fun getDeepLink(link: String, branchKey: String): dj0.g_2<Resource<BranchDeepLinkResponse?>>
}

/** The same source under the name the deep-link dependencies expose it by. */
typealias BranchConfig = DeepLinkSource
