/*
 * Each string passed in becomes the wrapped state flow's value; tryEmit always succeeds here.
 */
package com.galnobex.crypto_currencies.trade_crypto

import kotlinx.coroutines.flow.MutableStateFlow

class StringSender(
    private val flow: MutableStateFlow<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        flow.tryEmit(value)
    }
}
