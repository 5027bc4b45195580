package com.galnobex.transactions.domain.model

import com.galnobex.domain.money.Money

import java.math.BigDecimal
import java.time.LocalDate

/**
 * Describes reward configuration parameters for a reward transaction.
 *
 * @param rate percentage at which the user will be able to redeem
 * @param limit maximum amount that can be redeemed
 * @param expirationDate date at which the configuration will be invalid - can be null
 *
 */
data class RewardConfiguration(
    val rate: BigDecimal,
    val limit: Money,
    val expirationDate: LocalDate?
)
