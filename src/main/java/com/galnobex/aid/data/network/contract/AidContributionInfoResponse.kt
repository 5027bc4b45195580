/*
 * Response wrapper whose only field is the aid contribution.
 */
package com.galnobex.aid.data.network.contract

data class AidContributionInfoResponse(
    val contribution: AidContributionResponse,
)
