/*
 * Holds the fee charged for ordering a physical card.
 */
package com.galnobex.payment_cards.data.network.contract

import com.galnobex.domain.money.Money

data class OrderPhysicalCardFeeResponse(
    val fee: Money
)
