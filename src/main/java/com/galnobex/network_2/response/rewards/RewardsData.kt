/*
 * One page of rewards: total count, page number, stored entities and optional display items.
 */
package com.galnobex.network_2.response.rewards

import android.melon.com.database.entity.rewards.RewardsEntity

import app.ui.rewards.RewardItem

data class RewardsData(
    val count: Int,
    val page: Int,
    val list: List<RewardsEntity>?,
    var items: List<RewardItem>? = null
)
