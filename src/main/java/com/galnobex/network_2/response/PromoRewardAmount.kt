package com.galnobex.network_2.response

import java.io.Serializable

/**
 * Keeps the reward value and currency as strings and is serializable, so the PromoCodeInfo that
 * embeds it can be serialized.
 */
data class PromoRewardAmount(val value: String, val currency: String) : Serializable
