package com.galnobex.network_2.response

/**
 * Holds a reward's title, expiry date and spending amount, all as non-null strings.
 */
data class RewardsItem(
    val title: String,
    val expiryDate: String,
    val spendingAmount: String
)
