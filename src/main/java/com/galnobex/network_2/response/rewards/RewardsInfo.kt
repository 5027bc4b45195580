/*
 * Bundles a rewards balance and a rewards page; either may be missing.
 */
package com.galnobex.network_2.response.rewards

data class RewardsInfo(val balance: RewardsBalance?, val rewards: RewardsData?)
