/*
 * Hosts the crypto asset details screen in a Compose view and wires each screen callback to a
 * small handler object that holds this fragment and reaches the view model through it. The symbol
 * from the navigation args goes to the view model once the view exists, and configuration changes
 * feed its orientation flow. Order-details and full-history choices go back to the caller as a
 * parcelable result, after which the screen closes.
 */
package com.galnobex.crypto_currencies.asset_details.ui

import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.assetdetails.CryptoAssetDetailsArgs
import app.ui.content.ContentWrapper
import com.galnobex.crypto_currencies.domain.model.CryptoOrder
import com.galnobex.kyc.ensureKycVerificationForFragment
import dagger.hilt.android.AndroidEntryPoint
import fragment.state.DaldaLixManager
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import navigation.closeScreen
import navigation.setScreenResult

@AndroidEntryPoint
class CryptoAssetDetailsFragment : app.assetdetails.CydeTo() {

    /**
     * Scoped to this fragment, so the handlers and the Compose screen all share one instance.
     */
    val viewModel: CryptoAssetDetailsViewModel by viewModels()
    val navArgs: CryptoAssetDetailsArgs by navArgs()

    @Inject
    lateinit var daldaLixManager: DaldaLixManager
    /**
     * The lambda defers reading daldaLixManager, a lateinit field that Hilt fills only at attach
     * and that would throw if read during construction; RegisterBuyActionHandler posts the buy
     * action through this delegate.
     */
    internal val daldaLixDelegate = ensureKycVerificationForFragment(this) {
        daldaLixManager
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Chart reloads, the period analytics and the expand toggle all read this value, so it
        // must follow the real orientation.
        viewModel.orientation.value = newConfig.orientation
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            ContentWrapper(
                content = {
                    CryptoAssetDetailsScreen(
                        onShowBuySellOverview = {
                            val asset = viewModel.asset.value
                            if (asset != null) {
                                // Does nothing until the asset has loaded, because the symbol is
                                // taken from the loaded asset rather than from navArgs.
                                publishResult(Result.OpenFullHistory(asset.symbol))
                            }
                        },
                        viewModel = viewModel,
                        onOpenSellClick = OpenSellClickHandler(this@CryptoAssetDetailsFragment),
                        onOpenBuyClick = RegisterBuyActionHandler(
                            this@CryptoAssetDetailsFragment,
                        ),
                        onRetryLoadingChart = viewModel::onChartRetryClick,
                        onOrderDetailsClick = OrderDetailsClickHandler(this@CryptoAssetDetailsFragment),
                        onChartPeriodSelected = ChartPeriodSelectedHandler(this@CryptoAssetDetailsFragment),
                        onExpandChartButtonClick = ExpandChartHandler(this@CryptoAssetDetailsFragment)
                    )
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs for each new view; the view model cancels loads already in flight and starts them
        // again for this symbol.
        viewModel.onViewCreated(navArgs.cryptoCurrencySymbol)
    }

    /**
     * Sets the result under "crypto-asset-details-result" for the "crypto-asset-details" key and
     * then closes the screen, so every published result ends this screen.
     */
    internal fun publishResult(result: Result) {
        setScreenResult(bundleOf("crypto-asset-details-result" to result), this, "crypto-asset-details")
        closeScreen(this, "crypto-asset-details")
    }

    /**
     * Parcelable so it can travel in the result bundle; the caller tells the cases apart by their
     * type.
     */
    sealed interface Result : Parcelable {
        @Parcelize
        data class OpenOrderDetails(val order: CryptoOrder) : Result

        @Parcelize
        data class OpenFullHistory(val symbol: String) : Result
    }
}
