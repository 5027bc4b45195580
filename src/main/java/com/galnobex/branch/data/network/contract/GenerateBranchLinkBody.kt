/*
 * Request body for generating a link; Gson writes branchKey under branch_key and the content
 * metadata under data, with feature and alias keeping their names.
 */
package com.galnobex.branch.data.network.contract

import com.galnobex.branch.domain.model.BranchLinkContentMetaData
import com.google.gson.annotations.SerializedName as HttpFieldName

data class GenerateBranchLinkBody(
    @HttpFieldName("branch_key")
    val branchKey: String,
    @HttpFieldName("feature")
    val feature: String,
    @HttpFieldName("alias")
    val alias: String,
    @HttpFieldName("data")
    val linkMetaData: BranchLinkContentMetaData,
)
