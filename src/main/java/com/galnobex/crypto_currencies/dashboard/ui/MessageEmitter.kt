package com.galnobex.crypto_currencies.dashboard.ui

import androidx.compose.runtime.State

class MessageEmitter(private val stateHolder: State<DashboardScreenState?>, private val onMessage: (String) -> Unit) :
    () -> Unit {
    override fun invoke() {
        // Without a screen state there is nothing to report, so onMessage is not called.
        val state = stateHolder.value ?: return
        // Only a loaded screen state carries a volume fee
        val dataState = ToEither.invoke(state).getOrNull() ?: return
        onMessage.invoke(dataState.volumeFee)
    }
}
