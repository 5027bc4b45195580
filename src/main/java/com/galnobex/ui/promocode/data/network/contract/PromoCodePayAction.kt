/*
 * Same shape as a load action, but keyed by a PaymentMethodType.
 */
package com.galnobex.ui.promocode.data.network.contract

import com.galnobex.domain.money.Money
import promocode2.PaymentMethodType

data class PromoCodePayAction(
    val code: PaymentMethodType,
    val amount: Money?,
    val done: Boolean
)
