/*
 * Fetches a deep link from BranchApi and hands the result, as a Flowable, with
 * BranchEitherToResource to a helper.
 */
package branch

import app.branch.BranchApi
import deeplink2.BranchEitherToResource
import deeplink2.DeepLinkSource

class BranchAdapter(private val branchService: BranchApi) : DeepLinkSource {
    override fun getDeepLink(link: String, branchKey: String) =
        oj0.h0_2(branchService.getDeepLink(link, branchKey).toFlowable(), BranchEitherToResource)
}
