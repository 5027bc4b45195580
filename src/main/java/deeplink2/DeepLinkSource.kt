package deeplink2

/** Where deep-link data is resolved from (the Branch link API). */
interface DeepLinkSource

/** The same source under the name the deep-link dependencies expose it by. */
typealias BranchConfig = DeepLinkSource
