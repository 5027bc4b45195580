/*
 * Error body carrying outstanding fees, tagged with the PHYSICAL_CARD_OUTSTANDING_FEES label.
 */
package com.galnobex.payment_cards.data.network.contract

import com.galnobex.domain.money.Money
import errors.ErrorLabels

@ErrorLabels(value = ["PHYSICAL_CARD_OUTSTANDING_FEES"])
class UnblockCardError(
    val outstandingFees: Money
)
