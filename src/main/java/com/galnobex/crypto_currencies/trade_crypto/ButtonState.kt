/*
 * Models the trade screen's main button as either a top-up state that is always enabled or a buy
 * state with a fixed title and an enabled flag passed in.
 */
package com.galnobex.crypto_currencies.trade_crypto

import androidx.annotation.StringRes
import com.galnobex.R

sealed interface ButtonState {

    @get:StringRes
    val buttonTitle: Int
    val isButtonEnabled: Boolean

    object TopUpState : ButtonState {
        override val buttonTitle: Int get() = R.string.top_up
        override val isButtonEnabled: Boolean get() = true
    }

    data class BuyState(val buttonEnabled: Boolean) :
        ButtonState {
        override val buttonTitle: Int get() = R.string.crypto_operation_buy_button_title
        override val isButtonEnabled: Boolean get() = buttonEnabled

    }
}
