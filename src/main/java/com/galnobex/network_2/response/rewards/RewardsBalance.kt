/*
 * Pairs pending savings with money already saved; either amount may be absent.
 */
package com.galnobex.network_2.response.rewards

import com.galnobex.domain.money.Money

data class RewardsBalance(val pendingSavings: Money?, val savedMoney: Money?)
