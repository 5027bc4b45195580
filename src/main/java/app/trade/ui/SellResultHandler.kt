package app.trade.ui

import app.either2.Validation
import arrow.core.orNull
import com.galnobex.crypto_currencies.trade_crypto.SellCryptoViewModel

class SellResultHandler(
    private val viewModel: SellCryptoViewModel
) : (Validation<*, *>) -> Unit {

    override fun invoke(v: Validation<*, *>) {

        // Only the valid input (orNull) reaches validatedInput. The valid or invalid outcome is not kept.
        viewModel.validatedInput.value = v.orNull()

    }
}
