package com.galnobex.crypto_currencies.trade_crypto

import app.trade.ui.OnButtonClickCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The buy button's click, launched on the view model's scope: runs OnButtonClickCoroutine (buy asks for authorization, top-up prefills the amount). */
class BuyCryptoSubmitAction(
    private val viewModel: BuyCryptoViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = OnButtonClickCoroutine(viewModel)()
}
