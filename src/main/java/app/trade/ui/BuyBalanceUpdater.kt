/*
 * Handles a wallet-balance result for the buy screen. On a Right value it takes the wallet's first
 * balance and stores that currency on the view model. It then publishes new primary-field state
 * with the currency's icon, its code and a balance label that pairs the amount with the currency
 * sign. The field is enabled only when the asset lists BUY among its available operations.
 */
package app.trade.ui

import app.either2.Either
import com.galnobex.R
import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import com.galnobex.crypto_currencies.domain.model.CryptoOperation
import com.galnobex.crypto_currencies.trade_crypto.BuyCryptoViewModel
import com.galnobex.wallets.domain.model.WalletBalances
import currency.MoneyFormatter
import app.image.ImageSource

class BuyBalanceUpdater(
    private val viewModel: BuyCryptoViewModel,
    private val asset: CryptoAsset,
) : (Either<*, *>) -> Unit {
    override fun invoke(it: Either<*, *>) {
        // A Left result is ignored and leaves the current field state unchanged.
        if (it is Either.Right) {
            val wallet = it.value as WalletBalances
            // first() throws if the wallet holds no balances, and any balance after the first is
            // not used.
            val firstBalance = wallet.balances.first()
            viewModel.userCurrency = firstBalance.currency
            val flagRes = androidx.lifecycle.k_2.D(viewModel.resourceManager, firstBalance.currency)
            viewModel.primaryFieldState.value = TradeCryptoCurrencyData(
                currencyIcon = ImageSource.DrawableRes(flagRes),
                currency = firstBalance.currency.name,
                balanceValue = viewModel.resourceManager.getString(
                    R.string.exchange_tv_balance,
                    "${firstBalance.value} ${MoneyFormatter.currencySign(firstBalance.currency)}",
                ),
                showEstimatedAmountInfo = false,
                errorText = null,
                enabled = asset.availableOperations.contains(CryptoOperation.BUY),
            )
        }
    }
}
