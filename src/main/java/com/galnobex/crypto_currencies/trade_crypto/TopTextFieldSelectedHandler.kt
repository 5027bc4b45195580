package com.galnobex.crypto_currencies.trade_crypto

import app.trade.ui.AmountExceedsBalance
import app.trade.ui.BuyConstraintCheck
import app.trade.ui.CryptoAmountCalculator

/**
 * Buy side: selecting the top field restarts observation with the top field as input, its fiat
 * amount validated for BUY.
 */
class TopTextFieldSelectedHandler(private val ctx: BuyCryptoViewModel) : () -> Unit {
    override fun invoke() {
        ctx.setFieldsLoading()
        // Here secondCurrencyInput is primaryFieldState, while the sell model passes
        // secondaryFieldState for both inputs.
        ctx.observeAmountInput(
            inputEvents = ctx.primaryInputValue,
            firstFieldState = ctx.primaryFieldState,
            calculateReceiveAmount = CryptoAmountCalculator,
            secondInputEvents = ctx.secondaryInputValue,
            firstCurrencyInput = ctx.secondaryFieldState,
            secondCurrencyInput = ctx.primaryFieldState,
            validate = BuyConstraintCheck(ctx),
            checkBalance = AmountExceedsBalance,
            handleResult = { result -> ctx.updateButtonStateUsingValidationResult(result) }
        )
    }
}
