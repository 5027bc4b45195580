/*
 * Parcelable state of one load requirement: a WalletFilter, an optional Money amount and whether
 * it is done.
 */
package com.galnobex.ui.promocode.ui

import com.galnobex.domain.money.Money
import promocode2.RequirementUiState
import promocode2.WalletFilter
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
data class LoadAction @ParcelConstructor constructor(
    val code: WalletFilter,
    val amount: Money?,
    val done: Boolean
): RequirementUiState()
