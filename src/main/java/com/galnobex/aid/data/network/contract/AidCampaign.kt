/*
 * Network contract carrying a single campaign string for aid data.
 */
package com.galnobex.aid.data.network.contract

data class AidCampaign(
    val campaign: String,
)
