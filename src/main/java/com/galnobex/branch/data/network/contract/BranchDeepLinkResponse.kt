/*
 * Wraps a deep-link payload whose data may be null.
 */
package com.galnobex.branch.data.network.contract

data class BranchDeepLinkResponse(
    val data: BranchDeepLinkData?,
)
