/*
 * State of one pay requirement, holding a PaymentMethodType, an optional Money amount and whether
 * it has been done.
 */
package com.galnobex.ui.promocode.ui

import com.galnobex.domain.money.Money
import promocode2.PaymentMethodType
import promocode2.RequirementUiState
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
data class PayAction @ParcelConstructor constructor(
    val code: PaymentMethodType,
    val amount: Money?,
    val done: Boolean
): RequirementUiState()
