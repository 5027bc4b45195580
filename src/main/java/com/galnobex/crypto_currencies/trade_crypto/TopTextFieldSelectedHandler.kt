package com.galnobex.crypto_currencies.trade_crypto

import app.trade.ui.AmountExceedsBalance
import app.trade.ui.CryptoAmountCalculator
import com.galnobex.crypto_currencies.domain.model.CryptoOperation

/**
 * Buy side: selecting the top field restarts observation with the top field as input, validated
 * for BUY.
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
            validate = { value, constraints, strict ->
                ctx.tradeCryptoValidator.validateCryptoQuantity(value, constraints, CryptoOperation.BUY, strict)
            },
            checkBalance = AmountExceedsBalance,
            handleResult = { result -> ctx.onValidationResult(result) }
        )
    }
}
