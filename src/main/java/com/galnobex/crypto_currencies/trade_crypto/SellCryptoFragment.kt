/*
 * Shows the sell screen as a Compose view driven by SellCryptoViewModel, with the crypto asset
 * taken from navigation args. Once the view exists, asset-selected events open a PIN authorization
 * dialog and navigation events open the buy screen for the same asset. The view model is then
 * seeded: the asset is selected, initiation is logged, the title is set, balances are fetched in
 * the background and the top field is filled with the formatted holding.
 */
package com.galnobex.crypto_currencies.trade_crypto

import androidx.compose.runtime.currentComposer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.authdialog.BaseAuthorizationDialogFragment
import app.crypto.trade.CryptoTradeAnalytics
import app.crypto.trade.TradeAction
import app.image.ImageSource
import logging.AppLogger
import app.reactive.ErrorConsumer
import io.reactivex.rxjava3.schedulers.Schedulers as RxSchedulers
import app.trade.ui.BuyCryptoFragmentArgs
import app.trade.ui.SellAmountConfirmHandler
import app.trade.ui.SellCryptoFragmentBase
import app.trade.ui.TradeCryptoCurrencyData
import app.ui.content.ContentWrapper
import app.view.ViewFinder
import com.galnobex.R
import com.galnobex.crypto_currencies.domain.model.CryptoOperation
import com.galnobex.security.authentication.dialog.AuthorizeActionObserver
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class SellCryptoFragment : SellCryptoFragmentBase() {
    val viewModel by viewModels<SellCryptoViewModel>()
    private val args by navArgs<BuyCryptoFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext())
        .apply { setContent { ContentWrapper { SellCryptoContent(this@SellCryptoFragment)(currentComposer, 0) } } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with the view lifecycle owner, so a recreated view registers again and events
        // stop once the view is destroyed.
        viewModel.assetSelectedEvents.observe(
            viewLifecycleOwner
        ) {
            AppLogger.getInstance().log("authorize action called from fragment")
            val fragmentManager = childFragmentManager
            val lifecycleOwner = viewLifecycleOwner
            AppLogger.getInstance().log("authorize action")
            val tag = BaseAuthorizationDialogFragment::class.java.simpleName
            // Only one authorization dialog is shown at a time
            if (fragmentManager.findFragmentByTag(tag) == null) {
                // The observer gets the same manager and tag as the dialog shown below, and one is
                // added for each dialog actually shown.
                lifecycleOwner.lifecycle.addObserver(AuthorizeActionObserver(fragmentManager, tag))
                val dialog = BaseAuthorizationDialogFragment()
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Phyre_DialogFragment_Auth)
                dialog.onPinEntered = SellAmountConfirmHandler(this@SellCryptoFragment)
                dialog.onDismissed = {}
                dialog.show(fragmentManager, tag)
            }
        }

        // Each navigation event opens the buy-crypto destination for the same asset, passing its
        // symbol and name under the crypto-symbol and crypto-name keys.
        viewModel.navigationEvents.observe(viewLifecycleOwner) {
            ViewFinder.navigate(
                bundleOf(
                    "crypto-symbol" to args.cryptoAsset.symbol,
                    "crypto-name" to args.cryptoAsset.name
                ),
                this@SellCryptoFragment, "buy-crypto"
            )
        }
        // Runs on every view creation, so a recreated view selects the asset again, logs another
        // initiation event and starts another balance fetch.
        with(viewModel) {
            onAssetSelected(args.cryptoAsset)
            analyticsLogger.log(CryptoTradeAnalytics.trackInitiated(TradeAction.Sell, args.cryptoAsset.symbol))
            inputValueState.value =
                resourceManager.getString(R.string.trade_crypto_sell_title, args.cryptoAsset.symbol)
            // Subscribed on the IO scheduler and released through disposeInOnCleared; errors go to
            // ErrorConsumer.INSTANCE instead of onBalanceLoaded.
            disposeInOnCleared(
                walletBalanceSource.fetchBalances()
                    .subscribeOn(RxSchedulers.io())
                    .subscribe({ balance ->
                        onBalanceLoaded(args.cryptoAsset, balance)
                    }, ErrorConsumer.INSTANCE)
            )
            // Balance is always shown with '.' as decimal separator
            val symbols = DecimalFormatSymbols(Locale.getDefault())
            // Symbols start from the default locale, so only these two separators are fixed and
            // others, such as the minus sign, still follow the locale.
            symbols.decimalSeparator = '.'
            symbols.groupingSeparator = ','
            // Keeps 2 to 8 decimals. Groups thousands with ','.
            val format = DecimalFormat("###,###,##0.00######", symbols)
            // UP rounds away from zero past the eighth decimal, so 1.000000001 shows as
            // 1.00000001, while 1234.5 shows as 1,234.50, followed by a space and the symbol in
            // the balance text.
            format.roundingMode = RoundingMode.UP
            // No estimate link on the top field; enabled is true only if the asset lists SELL.
            primaryFieldState.value =
                TradeCryptoCurrencyData(
                    currencyIcon = ImageSource.Url(args.cryptoAsset.cryptoIconUrl),
                    currency = args.cryptoAsset.symbol,
                    balanceValue = resourceManager.getString(
                        R.string.exchange_tv_balance,
                        "${format.format(args.cryptoAsset.quantity)} ${args.cryptoAsset.symbol}"
                    ),
                    errorText = null,
                    showEstimatedAmountInfo = false,
                    enabled = CryptoOperation.SELL in args.cryptoAsset.availableOperations
                )
        }

    }
}
