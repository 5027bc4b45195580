/*
 * Holds the url string returned for a generated link.
 */
package com.galnobex.branch.data.network.contract

data class BranchLinkResponse(
    val url: String
)
