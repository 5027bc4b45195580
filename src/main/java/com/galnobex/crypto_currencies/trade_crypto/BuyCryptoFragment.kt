/*
 * Hosts the buy-crypto screen as Compose content and connects it to BuyCryptoViewModel. Observers
 * for balance, asset-selected and navigation events are registered first. The asset from the
 * navigation arguments is then passed to the view model. Next, a wallet balance subscription is
 * started. Finally, the header and secondary field are filled with the asset's symbol, icon and
 * formatted quantity.
 */
package com.galnobex.crypto_currencies.trade_crypto

import androidx.compose.runtime.currentComposer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.galnobex.R
import com.galnobex.crypto_currencies.domain.model.CryptoOperation
import com.galnobex.security.authentication.dialog.authorizeAction
import com.galnobex.ui.payment.top_up.TopUpActivity
import dagger.hilt.android.AndroidEntryPoint
import diagnostics.AppLogger
import app.image.ImageSource
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import navigation.setScreenResult as navigateWithArgs
import app.ui.content.ContentWrapper
import app.trade.ui.BuyBalanceUpdater
import app.trade.ui.BuyCryptoInputHandler
import app.trade.ui.BuyCryptoFragmentArgs
import app.trade.ui.BuyCryptoFragmentBase
import app.trade.ui.TradeCryptoCurrencyData
import tradecrypto.WalletBalanceMapper
import app.crypto.trade.CryptoTradeAnalytics
import app.crypto.trade.TradeAction
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

@AndroidEntryPoint
class BuyCryptoFragment : BuyCryptoFragmentBase() {

    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation but not the
     * fragment.
     */
    val viewModel: BuyCryptoViewModel by viewModels()
    /**
     * Read lazily from the fragment arguments; cryptoAsset is used both for navigation results and
     * for seeding the view model.
     */
    private val navArgs by navArgs<BuyCryptoFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext() throws if the fragment is not attached, so the view can only be built
        // while attached.
        return ComposeView(requireContext()).apply {
            setContent {
                ContentWrapper {
                    BuyCryptoContent(this@BuyCryptoFragment)(currentComposer, 0)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.balance.observe(
            viewLifecycleOwner,
            Observer {
                // Each Money value posted to balance opens the top-up screen and passes that value
                // along.
                TopUpActivity.Navigator.launchFromFragment(this, 2, it, false, false, null)
            }
        )

        viewModel.assetSelectedEvents.observe(
            viewLifecycleOwner,
            Observer {
                AppLogger.getInstance().log("authorize action called from fragment")
                // Each asset-selected event goes through authorizeAction with a
                // BuyCryptoInputHandler for this fragment; both lambda arguments are empty, so
                // nothing extra runs for them.
                authorizeAction(BuyCryptoInputHandler(this), {}, {})
            }
        )
        viewModel.navigationEvents.observe(
            viewLifecycleOwner,
            Observer {
                // The asset's symbol and name are bundled and passed with this fragment and the
                // key "buy-crypto".
                navigateWithArgs(
                    bundleOf(
                        "crypto-symbol" to navArgs.cryptoAsset.symbol,
                        "crypto-name" to navArgs.cryptoAsset.name
                    ),
                    this,
                    "buy-crypto"
                )
            }
        )

        val model = viewModel
        val asset = navArgs.cryptoAsset
        // The observers above are attached before the asset is handed over, so events raised by
        // the selection already have listeners.
        model.onAssetSelected(asset)
        model.analyticsLogger.log(CryptoTradeAnalytics.trackInitiated(TradeAction.Buy, asset.symbol))
        val resourceManager = model.resourceManager
        model.inputValueState.value = resourceManager.getString(R.string.trade_crypto_buy_title, asset.symbol)
        // The subscription is handed to disposeInOnCleared, so it lives as long as the view model,
        // not the view; balances are mapped on the main thread before BuyBalanceUpdater receives
        // them.
        model.disposeInOnCleared(
            model.walletBalanceSource.fetchBalances()
                .observeOn(AndroidSchedulers.mainThread())
                .map(WalletBalanceMapper)
                .subscribe(BuyBalanceUpdater(model, asset))
        )

        // Quantity is always shown with a dot as decimal separator and rounded up
        val symbols = DecimalFormatSymbols(Locale.getDefault())
        symbols.decimalSeparator = '.'
        symbols.groupingSeparator = ','
        // The pattern keeps 2 to 8 fraction digits, grouped with commas. For example, 0.123456789
        // becomes "0.12345679" and 1234.5 becomes "1,234.50".
        val format = DecimalFormat("###,###,##0.00######", symbols)
        // UP rounds away from zero, so any nonzero digit past the eighth place raises the last
        // kept digit, e.g. 0.000000001 becomes "0.00000001".
        format.roundingMode = RoundingMode.UP
        val balanceText = resourceManager.getString(
            R.string.exchange_tv_balance,
            format.format(asset.quantity) + " " + asset.symbol
        )
        // The last argument is true only when the asset lists BUY among its available operations.
        model.secondaryFieldState.value = TradeCryptoCurrencyData(
            ImageSource.Url(asset.cryptoIconUrl),
            asset.symbol,
            balanceText,
            null,
            false,
            asset.availableOperations.contains(CryptoOperation.BUY)
        )
    }
}
