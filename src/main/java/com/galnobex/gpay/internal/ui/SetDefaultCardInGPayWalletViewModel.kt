/*
 * Holds the inputs for the default-card lookup and exposes the screen state, which starts at
 * Initial until setDefaultCardInGPayWalletInitCoroutine writes a result.
 */
package com.galnobex.gpay.internal.ui

import androidx.lifecycle.ViewModel
import app.gpay.CardNetwork
import gpaywallet.GPayWalletService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class SetDefaultCardInGPayWalletViewModel(
    internal val useCase: GPayWalletService,
    internal val cardFpanLast4Digits: String,
    internal val cardProcessor: CardNetwork
) : ViewModel() {

    internal val mutableState = MutableStateFlow<SetDefaultCardState>(SetDefaultCardState.Initial)
    /**
     * Same flow, typed read-only for observers.
     */
    val state: StateFlow<SetDefaultCardState> = mutableState

}
