package branch

import app.branch.BranchApi
import deeplink2.DeepLinkSource

/**
 * The service stays private, so callers see it only as a DeepLinkSource.
 */
class BranchAdapter(private val branchService: BranchApi) : DeepLinkSource
