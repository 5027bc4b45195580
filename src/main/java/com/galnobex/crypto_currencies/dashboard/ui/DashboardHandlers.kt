package com.galnobex.crypto_currencies.dashboard.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.crypto.trade.CryptoTradeAnalytics
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R
import com.galnobex.crypto_currencies.domain.model.CryptoAsset

// The dashboard's callbacks. Navigation goes through fragment results that the crypto navigation
// router turns into its NavResults.

/** Opens buying the picked asset. */
internal class OpenBuyDetailsHandler(private val fragment: CryptoCurrenciesDashboardFragment) : (CryptoAsset) -> Unit {
    override fun invoke(asset: CryptoAsset) =
        fragment.setFragmentResult("crypto-asset-details-open-buy", bundleOf("crypto-currency-asset" to asset))
}

/** Opens selling the picked asset. */
internal class OpenSellDetailsHandler(private val fragment: CryptoCurrenciesDashboardFragment) : (CryptoAsset) -> Unit {
    override fun invoke(asset: CryptoAsset) =
        fragment.setFragmentResult("crypto-asset-details-open-sell", bundleOf("crypto-currency-asset" to asset))
}

/** Opens the details of the asset tapped in the list (symbol first, then name). */
internal class CryptoSelectedHandler(private val fragment: CryptoCurrenciesDashboardFragment) : (String, String) -> Unit {
    override fun invoke(symbol: String, name: String) =
        fragment.setFragmentResult("crypto-currencies-dashboard", bundleOf("crypto-symbol" to symbol, "crypto-name" to name))
}

/** The toolbar's back arrow: the activity's back press. */
internal class BackPressHandler(private val fragment: CryptoCurrenciesDashboardFragment) : () -> Unit {
    override fun invoke() = fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
}

/** Shows the volume fee message of the picker's info button. */
internal class VolumeFeeDialogHandler(private val fragment: CryptoCurrenciesDashboardFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        MaterialDialog.Builder(fragment.requireContext())
            .content(message)
            .positiveText(R.string.ok)
            .show()
    }
}

/** Logs the buy button's tap; the button then opens the buy picker. */
internal class BuyClickAction(private val viewModel: CryptoCurrenciesDashboardViewModel) : () -> Unit {
    override fun invoke() =
        viewModel.analyticsLogger.writeLog(CryptoTradeAnalytics.buildEvent("Crypto Dashboard Buy Tapped", emptyMap()))
}

/** Logs the sell button's tap; the button then opens the sell picker. */
internal class SellClickAction(private val viewModel: CryptoCurrenciesDashboardViewModel) : () -> Unit {
    override fun invoke() =
        viewModel.analyticsLogger.writeLog(CryptoTradeAnalytics.buildEvent("Crypto Dashboard Sell Tapped", emptyMap()))
}
