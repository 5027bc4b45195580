/*
 * Carries one Money amount, held as the fees due on deactivation.
 */
package com.galnobex.payment_cards.data.notification.contract

import com.galnobex.domain.money.Money

data class DeactivatedPhysicalCardPayload(
    val feesDue: Money,
)
