/*
 * Holds the fee charged for ordering a virtual card.
 */
package com.galnobex.payment_cards.data.network.contract

import com.galnobex.domain.money.Money

data class OrderVirtualCardFeeResponse(
    val fee: Money
)
