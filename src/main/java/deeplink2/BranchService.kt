package deeplink2

import app.branch.BranchApi

/** The Branch link API as the deep-link handlers reach it. */
class BranchService(val branchApi: BranchApi)
