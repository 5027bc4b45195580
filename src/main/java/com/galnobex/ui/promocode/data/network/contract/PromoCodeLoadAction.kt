/*
 * One load requirement, made of a WalletFilter, an optional Money amount and a done flag.
 */
package com.galnobex.ui.promocode.data.network.contract

import com.galnobex.domain.money.Money
import promocode2.WalletFilter

data class PromoCodeLoadAction(
    val code: WalletFilter,
    val amount: Money?,
    val done: Boolean
)
