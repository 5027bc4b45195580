/*
 * Function object that puts each received string into the wrapped state flow.
 */
package com.galnobex.crypto_currencies.trade_crypto

import kotlinx.coroutines.flow.MutableStateFlow

class StringEmitter(
    private val flow: MutableStateFlow<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        flow.tryEmit(value)
    }
}
